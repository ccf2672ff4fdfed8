/*
 * Keeps the chat only in memory. Each send trims the input and ignores it if it is empty.
 * Otherwise it appends a ChatBean, scrolls to that row and clears the box. The send listener is
 * set in initView but uses the adapter created in initData.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.ChatBean;
import com.beltanex.sansonglogistics.ui.adapter.ChatAdapter;

/**
 * 联系客服: a chat page. Typed messages are added to the list as sent rows; the server has no chat
 * endpoint, so they are not delivered anywhere.
 */
public class CustomerServiceActivity extends BaseActivity {
    private RecyclerView mRvMessage;
    private EditText mEtMessage;
    private ChatAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("联系客服");
        mRvMessage = findViewById(R.id.rv_message);
        mEtMessage = findViewById(R.id.et_message);
        // mAdapter is created in initData, so this listener needs initData to have run before the
        // first tap.
        findViewById(R.id.iv_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and adds nothing.
                String text = mEtMessage.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                mAdapter.addData(new ChatBean(text));
                // The last index is the row just appended.
                mRvMessage.scrollToPosition(mAdapter.getData().size() - 1);
                // The box is cleared only after the message has been added.
                mEtMessage.setText("");
            }
        });
    }

    @Override
    public void initData() {
        // A fresh adapter per screen, so earlier messages are not shown again.
        mAdapter = new ChatAdapter();
        mRvMessage.setAdapter(mAdapter);
        mRvMessage.setLayoutManager(new LinearLayoutManager(mActivity));
    }
}
