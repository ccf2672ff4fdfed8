package com.beltanex.sansonglogistics.library;

import android.view.View;

/**
 * Supplies the item layout and binds one data value of type T to each item view.
 */
public interface IViewProvider<T> {
    /**
     * 绑定布局
     *
     * @return 布局ID
     */
    int resLayout();

    /**
     * 绑定数据
     *
     * @param view     当前Item的底层View
     * @param itemData 需要绑定的数据
     */
    void onBindView(View view, T itemData);

    /**
     * 更新视图，如果需要更新视图，则需要调用此方法
     *
     * @param view     需要更新的视图
     * @param selected 是否选中
     */
    void updateView(View view, boolean selected);
}
