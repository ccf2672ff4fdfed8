package com.beltanex.sansonglogistics.library;

import android.view.View;

/**
 * Picker settings; an even visible count leaves no centre slot for the selected item.
 */
public interface IPickerViewOperation {

    /**
     * Selected Item的底间距,单位为px
     *
     * @return Selected Item的底间距
     */
    int getSelectedItemOffset();

    /**
     * 可见Item项的个数，必须是奇数
     * @return 返回可见项，必须是奇数
     */
    int getVisibleItemNumber();

    /**
     * 更新Item视图
     *
     * @param itemView 需要更新的视图
     * @param selected 是否被选中
     */
    void updateView(View itemView, boolean selected);

    /**
     * 分割线颜色
     *
     * @return 分割线颜色
     */
    int getLineColor();
}
