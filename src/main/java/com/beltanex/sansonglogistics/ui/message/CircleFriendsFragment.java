/*
 * Fragment for the friends-circle feed. initView binds the header and list views and makes the
 * issue button clickable. initData then attaches a CircleFriendsAdapter to a vertical list and
 * fills it with ten default-constructed CircleFriendsBean items. Tapping the issue button opens
 * IssueCircleFriendsActivity.
 */
package com.beltanex.sansonglogistics.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.CircleFriendsBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.CircleFriendsAdapter;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CircleFriendsFragment extends BaseFragment implements NetCallBack, View.OnClickListener {

    /**
     * Takes no arguments and sets no Bundle, so every instance starts the same way.
     */
    public static CircleFriendsFragment newInstance() {
        return new CircleFriendsFragment();
    }

    private ImageView mIvIssue;
    private ImageView mBgCover;
    private TextView mTvCompanyName;
    private ShapeableImageView mIvFace;
    private ShapeableImageView mIvMessageFace;
    private TextView mTvNewMessage;
    private RecyclerView mRvList;
    private CircleFriendsAdapter mAdapter;

    @Override
    public void initView(View rootView) {
        mBgCover = rootView.findViewById(R.id.bg_cover);
        mTvCompanyName = rootView.findViewById(R.id.tv_company_name);
        mIvFace = rootView.findViewById(R.id.iv_face);
        mIvMessageFace = rootView.findViewById(R.id.iv_message_face);
        mTvNewMessage = rootView.findViewById(R.id.tv_new_message);
        mRvList = rootView.findViewById(R.id.rv_list);
        mIvIssue = rootView.findViewById(R.id.iv_issue);
        // Only this view is registered, which is why onClick does not check the view id.
        mIvIssue.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_circle_friends;
    }

    @Override
    public void initData() {
        // Relies on initView having run first, since mRvList is assigned there.
        mAdapter = new CircleFriendsAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Ten items are built with the no-argument constructor. setNewData then hands this list to
        // the adapter, replacing whatever it held.
        List<CircleFriendsBean> list = new ArrayList<>();
        for (int i = 0;i<10;i++){
            list.add(new CircleFriendsBean());
        }

        mAdapter.setNewData(list);
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String result, Response<ResponseBody> response) throws Exception {

    }

    @Override
    public void onClick(View v) {
        // Opens the compose screen without waiting for a result back.
        Intent intent = new Intent(getContext(),IssueCircleFriendsActivity.class);
        startActivity(intent);
    }
}
