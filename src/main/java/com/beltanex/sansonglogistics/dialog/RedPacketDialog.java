/*
 * Shows a plain Android dialog with the red packet layout, centered at seven tenths of the screen
 * width, with its height following the content.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.MyUtils;

public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context, int type) {
        super(context, R.style.MyBottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet);
        // Window size is set here rather than in the layout: e.g. a 1080 px wide screen gives a
        // 756 px wide dialog.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MyUtils.getScreenWidth(getContext()) * 7 / 10;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Taps outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {

    }
}
