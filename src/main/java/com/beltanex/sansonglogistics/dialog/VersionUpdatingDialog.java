/*
 * A centred dialog, 80% of the screen wide, that shows a version name and its description.
 * Touching outside does not dismiss it. Clicks on the confirm button go to the MyClickListener,
 * which decides what happens next.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.MyUtils;

public class VersionUpdatingDialog extends Dialog implements View.OnClickListener {

    private MyClickListener listener;
    private TextView mTvVersionNumber;
    private TextView mTvExplain;
    private Button mBtnConfirm;

    public VersionUpdatingDialog(Context context) {
        super(context, R.style.MyBottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ersion_updating);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a screen 1080 px wide gives 8640/10 = 864 px.
        lp.width = MyUtils.getScreenWidth(getContext()) * 8 /10;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // This stops only touches outside the dialog; the back key can still cancel it.
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        mTvVersionNumber = findViewById(R.id.tv_version_number);
        mTvExplain = findViewById(R.id.tv_explain);
        mBtnConfirm = findViewById(R.id.btn_confirm);

        mBtnConfirm.setOnClickListener(this);
    }

    /**
     * The views are bound in onCreate, so this must be called after the dialog is shown. For
     * example, the name "2.1" is shown as "2.1版本更新".
     */
    public void setData(String name, String desc) {
        mTvVersionNumber.setText(String.format("%s版本更新", name));
        mTvExplain.setText(desc);
    }

    public void setMyClickListener(MyClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View view) {
        // Passes the clicked view to the listener, which must be set first; the dialog does not
        // dismiss itself.
        listener.onClick(view);
    }
}
