package com.beltanex.sansonglogistics.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.beltanex.sansonglogistics.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom sheet for choosing a picture source: camera, album and, when enabled, a preset head
 * picture. The tapped view goes to MyClickListener, which also closes the sheet; cancel closes it
 * directly.
 */
public class BottomSelectDialog extends BottomPopupView implements View.OnClickListener {

    private MyClickListener listener;
    /**
     * 1 shows the "选择头像" row; any other value hides it.
     */
    private int selectPicture;

    public BottomSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_take_picture).setOnClickListener(this);
        findViewById(R.id.tv_photo_album).setOnClickListener(this);
        View tvSelectPicture = findViewById(R.id.tv_select_picture);
        tvSelectPicture.setOnClickListener(this);
        tvSelectPicture.setVisibility(selectPicture == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called before the sheet is first shown; the row's visibility is applied when it is built.
     */
    public void showSelectPicture(int selectPicture) {
        this.selectPicture = selectPicture;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.listener = myClickListener;
    }
}
