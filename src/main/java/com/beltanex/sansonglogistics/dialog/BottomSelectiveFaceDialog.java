/*
 * Lets the user pick a default avatar from a three-column grid shown in a bottom dialog. On
 * creation it requests the list through the owning BaseActivity and gets the reply in onResponse,
 * which fills the adapter; until then the grid is empty. Tapping an image makes it the only
 * checked one, passes its path to the listener from setMyClickListener and closes the dialog. The
 * close icon shares the View click handler and just dismisses.
 */
package com.beltanex.sansonglogistics.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.FaceBean;
import com.beltanex.sansonglogistics.bean.FaceData;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BottomSelectiveFaceDialog extends Dialog implements View.OnClickListener, NetCallBack {

    private ImageView mIvClose;
    private MyClickListener2 myClickListener;
    private BaseActivity activity;
    private RecyclerView mRvList;
    private BaseQuickAdapter<FaceBean, BaseViewHolder> mAdapter;

    public BottomSelectiveFaceDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.MyBottomDialogStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select_face);  // 加载布局
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM); //显示在底部
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MATCH_PARENT; //宽度铺满屏幕
        params.height = WRAP_CONTENT; //设置高度为包裹内容
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mRvList = findViewById(R.id.rv_list);
        mIvClose.setOnClickListener(this);
        mAdapter = new BaseQuickAdapter<FaceBean, BaseViewHolder>(R.layout.item_face) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, FaceBean bean) {
                // Each image is loaded through Glide from the bean's path. The check mark's
                // visibility follows the bean's checked flag.
                Glide.with(BottomSelectiveFaceDialog.this.getContext()).load(bean.getPath()).into((ImageView) helper.getView(R.id.iv_face));
                helper.setGone(R.id.iv_check, bean.isChecked());
            }
        };

        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Sent only after the adapter is attached, so the reply has an adapter to fill. This
        // dialog is passed as the callback.
        activity.networkRequest(activity.netApi.get_default_headerpic_list("logistics"), this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clears every flag before setting the tapped one, so at most one avatar is
                // checked at a time.
                for (FaceBean bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }

                mAdapter.getData().get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();

                // The path goes in the second argument and the first is null, the reverse of the
                // list dialog, which sends a name first. The listener must already be set, because
                // it is called without a null check.
                myClickListener.onClick(null, mAdapter.getData().get(position).getPath());

                BottomSelectiveFaceDialog.this.dismiss();
            }
        });
    }

    public void setMyClickListener(MyClickListener2 myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public void onClick(View v) {
        BottomSelectiveFaceDialog.this.dismiss();
    }

    @Override
    public void onResponse(int method, String result, @NotNull Response<ResponseBody> response) throws Exception {
        // Only one request is made, so method is not inspected. A false status shows the server
        // message and leaves the grid as it was.
        FaceData data = new Gson().fromJson(result, FaceData.class);
        if (data.isStatus()) {
            mAdapter.setNewData(data.getData().getList());
        } else {
            ToastUtil.show(data.getMsg());
        }
    }

    @Override
    public void onFailure(int method) {

    }
}
