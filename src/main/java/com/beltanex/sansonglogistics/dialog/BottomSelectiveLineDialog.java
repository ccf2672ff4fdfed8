/*
 * Bottom dialog that lists dedicated lines and hands the chosen one to a listener, in one of two
 * modes chosen by type. With type 1 each row shows the route and order count, and a tap reports
 * the line at once and closes the dialog. With type 2 a tips text and a confirm button appear and
 * a blank first row is added; taps only move the check mark, and confirm reports the checked row.
 * The lines come from a server call started in initView and delivered to onResponse.
 */
package com.beltanex.sansonglogistics.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.DedicatedLineBean;
import com.beltanex.sansonglogistics.bean.DedicatedLineDataBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BottomSelectiveLineDialog extends Dialog implements View.OnClickListener, NetCallBack {

    private MyClickListener2 myClickListener;
    private BaseActivity activity;
    /**
     * Only one of activity and fragment is set, depending on which constructor was used; the other
     * stays null, and initView chooses the caller by testing activity for null.
     */
    private BaseFragment fragment;
    private RecyclerView mRvList;

    private int type;
    private TextView tvTips;
    private BaseQuickAdapter<DedicatedLineBean, BaseViewHolder> mAdapter;
    private Button mBtnConfirm;

    public BottomSelectiveLineDialog(@NonNull BaseActivity activity, int type) {
        super(activity, R.style.MyBottomDialogStyle);
        this.activity = activity;
        this.type = type;
    }

    public BottomSelectiveLineDialog(@NonNull BaseFragment fragment, int type) {
        super(fragment.getContext(), R.style.MyBottomDialogStyle);
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select_lien);  // 加载布局
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM); //显示在底部
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MATCH_PARENT; //宽度铺满屏幕
        // Integer math multiplies before it divides, so a 1920 px screen gives 960 px, half its
        // height.
        params.height = MyUtils.getScreenHeight(getContext()) * 5 / 10; //设置高度
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        mRvList = findViewById(R.id.rv_list);
        tvTitle.setText("选择专线");
        mAdapter = new BaseQuickAdapter<DedicatedLineBean, BaseViewHolder>(R.layout.item_special_line) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, DedicatedLineBean bean) {
                if (type == 1) {
                    // Type 1 rows read like A-B(共3单), using the line's order count.
                    helper.setText(R.id.tv_refuse, String.format("%s-%s(共%s单)", bean.getStart_city(), bean.getEnd_city(), bean.getOrder_count()));
                } else {
                    // A row without a start city reads 暂不绑定 instead of a route.
                    if (!TextUtils.isEmpty(bean.getStart_city()))
                        helper.setText(R.id.tv_refuse, String.format("%s-%s", bean.getStart_city(), bean.getEnd_city()));
                    else
                        helper.setText(R.id.tv_refuse, "暂不绑定");


                }
                helper.setImageResource(R.id.iv_refuse, bean.isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
            }
        };

        mRvList.setAdapter(mAdapter);

        // Falls back to the fragment's context when the fragment constructor was used.
        Context context = activity == null ? fragment.getContext() : activity;
        mRvList.setLayoutManager(new LinearLayoutManager(context));

        if (type == 1) {
            // Type 1 goes through activity only, so it needs the activity constructor; with the
            // fragment constructor, activity would be null here.
            activity.networkRequest(activity.netApi.getSpecialLineList(1, 10), this);
        } else {
            if (activity != null)
                activity.networkRequest(activity.netApi.getSpecialList(1, 10), this);
            else
                fragment.networkRequest(fragment.netApi.getSpecialList(1, 10), this);
        }

        // The library shows this layout whenever the adapter holds no lines, which includes the
        // time before the reply arrives.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty2, null));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                for (DedicatedLineBean bean : mAdapter.getData()) {
                    bean.setChecked(false);
                }

                // In type 1 the listener gets the line id and a start—end label, and the dialog
                // closes. The check mark set below lands on a dialog that is already closing.
                if (type == 1) {
                    myClickListener.onClick(String.valueOf(mAdapter.getData().get(position).getLine_id())
                            , mAdapter.getData().get(position).getStart_city() + "—" + mAdapter.getData().get(position).getEnd_city());
                    BottomSelectiveLineDialog.this.dismiss();
                }

                mAdapter.getData().get(position).setChecked(true);

                mAdapter.notifyDataSetChanged();
            }
        });
        // Looked up in every mode, but only shown and wired in type 2.
        mBtnConfirm = findViewById(R.id.btn_confirm);
        if (type == 2) {
            tvTips = findViewById(R.id.tv_tips);
            tvTips.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);
            mBtnConfirm.setOnClickListener(this);
        }

    }


    @Override
    public void onFailure(int method) {

    }

    @Override
    public void onResponse(int method, String result, @NotNull Response<ResponseBody> response) throws Exception {
        DedicatedLineDataBean data = new Gson().fromJson(result, DedicatedLineDataBean.class);
        if (data.isStatus()) {
            mAdapter.setNewData(data.getData().getList());
            // When any lines come back, the first one is checked. Type 2 then puts a new bean in
            // front, so the preselected line moves to index 1 and the top row starts unchecked.
            if (mAdapter.getData().size() > 0) {
                mAdapter.getData().get(0).setChecked(true);
                if (type == 2) {
                    mAdapter.getData().add(0, new DedicatedLineBean());
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.show(data.getMsg());
        }
    }

    public void setMyClickListener(MyClickListener2 myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismisses for both the close icon and confirm; only confirm goes on to report.
        BottomSelectiveLineDialog.this.dismiss();
        if (v.getId() == R.id.btn_confirm) {
            for (DedicatedLineBean bean : mAdapter.getData()) {
                if (bean.isChecked()) {
                    if (bean.getLine_id() > 0) {
                        myClickListener.onClick(String.valueOf(bean.getLine_id()), "1");
                    } else {
                        myClickListener.onClick("", "0");
                    }
                    break;
                }
            }
        }
    }
}
