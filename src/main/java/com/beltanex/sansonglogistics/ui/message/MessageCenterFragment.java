/*
 * Message hub fragment showing a fixed list of four system-message entries, each an icon and a
 * title. The same list field feeds both the adapter and the click handler, so a row position
 * always maps to the entry it shows. Position 0 opens VisitorLogActivity, and any other position
 * opens SystemMessagesActivity with that entry's title.
 */
package com.beltanex.sansonglogistics.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.MessageBean;
import com.beltanex.sansonglogistics.ui.adapter.MessageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterFragment extends BaseFragment {
    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }


    private RecyclerView mRvSystemMessages;
    private RecyclerView mRvMessage;
    private MessageAdapter messageAdapter;
    /**
     * Backs the adapter and is read by position in the click listener, so its order decides which
     * screen each row opens.
     */
    private List<MessageBean> list = new ArrayList<>();

    @Override
    public void initView(View rootView) {
        mRvSystemMessages = rootView.findViewById(R.id.rv_system_messages);
        mRvMessage = rootView.findViewById(R.id.rv_message);

        list.add(new MessageBean(R.mipmap.ic_visitor, "访客记录"));
        list.add(new MessageBean(R.mipmap.ic_logistics_information, "物流信息"));
        list.add(new MessageBean(R.mipmap.ic_welfare, "红包福利"));
        list.add(new MessageBean(R.mipmap.ic_inform, "服务通知"));

        messageAdapter = new MessageAdapter(R.layout.item_message, list);
        mRvSystemMessages.setAdapter(messageAdapter);
        mRvSystemMessages.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first entry has its own screen.
                if (position == 0) {
                    startActivity(new Intent(getActivity(), VisitorLogActivity.class));
                } else {
                    // For example, tapping position 2 passes the third entry's title as "title",
                    // which SystemMessagesActivity shows as its header.
                    startActivity(new Intent(getActivity(), SystemMessagesActivity.class)
                            .putExtra("title", list.get(position).getTitle()));
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_message_center;
    }
}
