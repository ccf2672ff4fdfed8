package com.beltanex.sansonglogistics.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.TypeBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.RefuseAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Bottom sheet for refusing an assigned order: pick a reason (or type one under "其他") and send
 * it with the order number. The listener runs once the server accepts the refusal.
 */
public class BottomRefuseDialog extends BottomPopupView implements View.OnClickListener, NetCallBack {

    private EditText mEtReason;
    private RefuseAdapter mAdapter;
    private MyClickListener listener;

    private final BaseFragment baseFragment;
    private final BaseActivity baseActivity;
    private final String deliver_sn;

    /**
     * Either a fragment or an activity supplies the context and the network call; the fragment
     * is used when it is non-null.
     */
    public BottomRefuseDialog(BaseFragment baseFragment, BaseActivity baseActivity, String deliver_sn) {
        super(baseFragment != null ? baseFragment.getContext() : baseActivity.mContext);
        this.baseFragment = baseFragment;
        this.baseActivity = baseActivity;
        this.deliver_sn = deliver_sn;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_refuse;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("拒单原因");
        mEtReason = findViewById(R.id.et_reason);
        mEtReason.setHint("请输入拒单原因");
        mEtReason.setVisibility(View.GONE);
        RecyclerView mRvList = findViewById(R.id.rv_list);

        final List<TypeBean> list = new ArrayList<>();
        list.add(new TypeBean("运价太低", 0));
        list.add(new TypeBean("线路不符", 0));
        list.add(new TypeBean("运力不足", 0));
        list.add(new TypeBean("时效无法满足", 0));
        list.add(new TypeBean("其他", 0));

        mAdapter = new RefuseAdapter(R.layout.item_refuse, list);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // One reason at a time; "其他" opens the free-text input.
                for (TypeBean typeBean : list) {
                    typeBean.setChecked(false);
                }
                list.get(position).setChecked(true);
                mEtReason.setVisibility(list.get(position).getTypeName().equals("其他") ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_confirm) {
            dismiss();
            return;
        }
        String reason = null;
        if (mEtReason.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(mEtReason.getText())) {
                ToastUtil.show("请输入拒单原因");
                return;
            }
            reason = mEtReason.getText().toString();
        } else {
            for (TypeBean typeBean : mAdapter.getData()) {
                if (typeBean.isChecked()) {
                    reason = typeBean.getTypeName();
                    break;
                }
            }
        }
        if (reason == null) {
            ToastUtil.show("请选择拒单原因");
            return;
        }
        if (baseFragment != null) {
            baseFragment.networkRequest(baseFragment.netApi.refuse(deliver_sn, reason), this);
        } else {
            baseActivity.networkRequest(baseActivity.netApi.refuse(deliver_sn, reason), this);
        }
    }

    @Override
    public void onResponse(int requestCode, String result, Response<ResponseBody> response) throws Exception {
        BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
        ToastUtil.show(baseBean.getMsg());
        if (baseBean.isStatus()) {
            dismiss();
            // The argument is always null.
            listener.onClick(null);
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.listener = myClickListener;
    }
}
