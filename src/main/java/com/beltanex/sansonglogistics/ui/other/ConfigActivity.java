/*
 * Lets the user choose between two URL types and saves the choice under the shared-preferences key
 * urlType, as "1" for the official button and "2" otherwise. initView checks the radio button that
 * matches the stored value and loads a fixed remote image into mIvFace with Glide. initData then
 * attaches the listener that writes each new choice.
 */
package com.beltanex.sansonglogistics.ui.other;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;

public class ConfigActivity extends BaseActivity {
    private RadioGroup mRgUrl;
    private RadioButton mRbOfficial;
    private RadioButton mRbTest;
    private ImageView mIvFace;

    @Override
    public void initView() {
        mRgUrl = findViewById(R.id.rg_url);
        mRbOfficial = findViewById(R.id.rb_official);
        mRbTest = findViewById(R.id.rb_test);
        String urlType = SharedPreferencesUtils.getString(mActivity, "urlType");
        // A stored value other than "1" or "2" leaves both buttons unchecked.
        mRbOfficial.setChecked(urlType.equals("1"));
        mRbTest.setChecked(urlType.equals("2"));
        mIvFace = findViewById(R.id.iv_face);
        String url = "https://static.example/upload/other/2023/07/03/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_20230713095200.jpg";
        Glide.with(mActivity)
                .load(url)
                .into(mIvFace);
    }

    @Override
    public void initData() {
        // This listener is attached only after initView has checked the saved button, because
        // initData uses mRgUrl from initView, so that initial check does not trigger a save.
        mRgUrl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_official) {
                    SharedPreferencesUtils.saveString(mActivity, "urlType", "1");
                } else {
                    SharedPreferencesUtils.saveString(mActivity, "urlType", "2");
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_config;
    }
}
