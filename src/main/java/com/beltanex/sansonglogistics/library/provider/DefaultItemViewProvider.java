/*
 * Supplies the layout, data binding and selection styling for plain string items in a scroll
 * picker. onBindView sets the text, stores the string as the view's tag and resets the size.
 * updateView then switches between selected and unselected looks.
 */
package com.beltanex.sansonglogistics.library.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.library.IViewProvider;

public class DefaultItemViewProvider implements IViewProvider<String> {

    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void onBindView(View view, String data) {
        TextView textView = view.findViewById(R.id.tv_content);
        //赋值
        textView.setText(data);
        //数据存入Tag
        view.setTag(data);
        //默认字体大小18
        textView.setTextSize(18);
    }

    @Override
    public void updateView(View view, boolean selected) {
        // A selected item uses the same 18 sp size set in onBindView and turns black, while an
        // unselected item shrinks to 14 sp and turns grey.
        TextView textView = view.findViewById(R.id.tv_content);
        //更新字体大小
        textView.setTextSize(selected ? 18 : 14);
        //更新字体颜色
        textView.setTextColor(Color.parseColor(selected ? "#000000" : "#909399"));
    }
}
