package com.beltanex.sansonglogistics.ui.mine;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

/**
 * 消息设置: three on/off switches (system pushes, activity pushes, chat sound), each kept in its
 * own preference ("systemPush", "activityPush", "chatHint"; on by default).
 */
public class MessageSetActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_message_set;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息设置");
        // The keys are preference names. Renaming one loses its saved state, and the switch falls
        // back to on.
        bind(findViewById(R.id.sw_system_push), "systemPush");
        bind(findViewById(R.id.sw_activity_push), "activityPush");
        bind(findViewById(R.id.sw_chat_hint), "chatHint");
    }

    @Override
    public void initData() {

    }

    /**
     * Shows the saved state of one switch and saves every change.
     */
    private void bind(Switch sw, final String key) {
        // The saved state is applied before the listener is attached, so restoring it does not
        // write it back.
        sw.setChecked(SharedPreferencesUtils.getBoolean(mActivity, key, true));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtils.saveBoolean(mActivity, key, isChecked);
            }
        });
    }
}
