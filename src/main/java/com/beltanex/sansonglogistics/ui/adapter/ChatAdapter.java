/*
 * Shows chat messages in two layouts chosen by each ChatBean's item type, received or sent. Sent
 * messages use the avatar stored under "face" in shared preferences, read once when the adapter is
 * built; received ones load the avatar carried by the message.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.ChatBean;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {
    private final String face;

    public ChatAdapter() {
        // Starts with no data; messages are supplied later through the base adapter's data
        // methods.
        super(null);
        addItemType(ChatBean.TYPE_RECEIVED_TEXT, R.layout.received_text);
        addItemType(ChatBean.TYPE_SENT_TEXT, R.layout.sent_text);
        face = SharedPreferencesUtils.getString(mContext, "face");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatBean item) {
        helper.setText(R.id.tv_text, item.getText());
        // Own messages show the locally stored avatar
        if (item.getItemType() == ChatBean.TYPE_SENT_TEXT){
            Glide.with(mContext).load(face).into((ImageView) helper.getView(R.id.iv_face));
        }else {
            Glide.with(mContext).load(item.getFace()).into((ImageView) helper.getView(R.id.iv_face));
        }

    }
}
