/*
 * Shows a list of MenuBean entries in a dialog pinned to the bottom of the screen and reports the
 * tapped entry. The list passed to the constructor feeds the adapter built in onCreate. The same
 * list is read again on a tap to fetch the chosen name. A listener must be set with
 * setMyClickListener before the user taps, because the tap handler calls it without a null check.
 */
package com.beltanex.sansonglogistics.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.MenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BottomSelectListDialog extends Dialog {
    private MyClickListener2 myClickListener;
    private RecyclerView mRvList;

    private List<MenuBean> list;
    private BaseQuickAdapter<MenuBean, BaseViewHolder> mAdapter;

    public BottomSelectListDialog(@NonNull Context context, List<MenuBean> list) {
        super(context, R.style.MyBottomDialogStyle);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select_list);  // 加载布局
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM); //显示在底部
        // Window attributes are changed after setContentView, so the dialog spans the full width
        // and is only as tall as its list.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MATCH_PARENT; //宽度铺满屏幕
        params.height = WRAP_CONTENT; //设置高度为包裹内容
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        mRvList = findViewById(R.id.rv_list);

        mAdapter = new BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_select, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MenuBean bean) {
                helper.setText(R.id.tv_name, bean.getMenuName());
                helper.setImageResource(R.id.iv_icon, bean.getMenuIcon());
                // The icon view's visibility follows whether getMenuIcon is above 0, so entries
                // without an icon id are treated differently from entries that have one.
                helper.setGone(R.id.iv_icon, bean.getMenuIcon() > 0);
            }
        };

        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses before reporting. The second argument passed to the listener is always
                // null here; only the menu name is sent.
                BottomSelectListDialog.this.dismiss();
                myClickListener.onClick(list.get(position).getMenuName(), null);
            }
        });
    }

    public void setMyClickListener(MyClickListener2 myClickListener) {
        this.myClickListener = myClickListener;
    }
}
