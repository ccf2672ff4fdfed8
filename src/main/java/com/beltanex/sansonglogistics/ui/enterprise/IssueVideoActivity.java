/*
 * Shows a video selection list for publishing a video, filled by VideoSelectAdapter in a vertical
 * LinearLayoutManager; the submit button is bound but gets no listener here.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.ui.adapter.VideoSelectAdapter;

public class IssueVideoActivity extends BaseActivity {

    private RecyclerView mRvList;
    private Button mBtnSubmit;
    private VideoSelectAdapter videoSelectAdapter;
    @Override
    public int initLayout() {
        return R.layout.activity_issue_video;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("发布视频");
        mRvList = findViewById(R.id.rv_list);
        mBtnSubmit = findViewById(R.id.btn_submit);
        // Built in initView so it exists by the time initData attaches it to the list.
        videoSelectAdapter = new VideoSelectAdapter(2,this);
    }

    @Override
    public void initData() {
        mRvList.setAdapter(videoSelectAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
    }
}
