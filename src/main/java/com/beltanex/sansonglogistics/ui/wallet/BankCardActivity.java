/*
 * Lists the user's bank cards and lets the user add or remove one. The list is reloaded by
 * get_bank_list on every onResume, and onResponse tells that reply (code 0) apart from the delete
 * reply (code 666). The header toggle switches status between browse (1) and manage (2), and the
 * labels of both header texts double as the mode flag. In manage mode each row shows a check icon,
 * a single selection is tracked in checkedPosition, and the add button becomes a remove button
 * that deletes the selected card. In browse mode the add button opens a reused bottom sheet for
 * choosing a personal or business account.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.BankCardData;
import com.beltanex.sansonglogistics.bean.BankCardList;
import com.beltanex.sansonglogistics.dialog.BottomSelect2Dialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BankCardActivity extends BaseActivity implements View.OnClickListener, NetCallBack {
    private RecyclerView mRvList;
    private TextView mTvAddCard;
    private TextView mTvSet;
    /**
     * Controls row rendering: convert shows the check icon only when this is 2.
     */
    private int status = 1;//1:管理 2：完成

    private BaseQuickAdapter<BankCardList, BaseViewHolder> mAdapter;
    /**
     * Index into the adapter data of the single selected card, or -1 when none is selected; the
     * click handler keeps each item's checked flag in step with it.
     */
    private int checkedPosition = -1;

    @Override
    public int initLayout() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initView() {
        mRvList = findViewById(R.id.rv_list);
        mRvList.setVisibility(View.GONE);
        mTvAddCard = findViewById(R.id.tv_add_card);
        mTvAddCard.setOnClickListener(this);
        mTvSet = findViewById(R.id.tv_set);
        mTvSet.setOnClickListener(this);

    }

    @Override
    public void initData() {
        mAdapter = new BaseQuickAdapter<BankCardList, BaseViewHolder>(R.layout.item_bank_card) {
            @Override
            protected void convert(BaseViewHolder helper, BankCardList item) {
                String bank_number = item.getBank_number();
                // Masks all but the last four digits, so 6222020200112233 becomes **** **** ****
                // 2233; the number needs at least four characters, or substring throws.
                helper.setText(R.id.tv_card_number, String.format("**** **** **** %s", bank_number.substring(bank_number.length() - 4)));
                helper.setText(R.id.tv_card_type, item.getBank_name());
                helper.setText(R.id.tv_type, MyUtils.getCNCardType(item.getBank_type()));
                // BaseViewHolder.setGone treats true as visible, so the icon appears only in
                // manage mode.
                helper.setGone(R.id.iv_checked, status == 2);
                helper.setImageResource(R.id.iv_checked, item.isChecked() ? R.mipmap.ic_checked : R.mipmap.ic_unchecked);
                // Registers the icon for child clicks, which reach the OnItemChildClickListener
                // below.
                helper.addOnClickListener(R.id.iv_checked);

            }
        };
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected card again changes nothing, so a selection can be moved but
                // not cleared. For example, with card 0 selected, tapping card 2 unchecks 0,
                // checks 2 and redraws every row.
                if (checkedPosition != position) {
                    if (checkedPosition != -1) {
                        mAdapter.getData().get(checkedPosition).setChecked(false);
                    }
                    checkedPosition = position;
                    mAdapter.getData().get(checkedPosition).setChecked(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list each time the screen returns to the foreground, for example after an
        // add screen closes.
        networkRequest(netApi.get_bank_list(20), this);
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_set) {
            // The button's text, not status, decides which way to switch; both are changed
            // together so they stay in agreement. checkedPosition is not reset here, so a
            // selection survives leaving manage mode.
            if (mTvSet.getText().toString().equals("管理")) {
                status = 2;
                mTvAddCard.setText("移除");
                mTvSet.setText("完成");
            } else {
                status = 1;
                mTvAddCard.setText("+增加银行卡");
                mTvSet.setText("管理");
            }
            mAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_add_card) {
            // The label 移除 marks manage mode and is set together with status 2.
            if (mTvAddCard.getText().toString().equals("移除")) {
                // Any checked item confirms that a selection exists; the delete then uses
                // checkedPosition, which points at that same item.
                boolean hasSet = false;
                for (BankCardList datum : mAdapter.getData()) {
                    if (datum.isChecked()) {
                        hasSet = true;
                    }
                }
                if (hasSet) {
                    // Code 666 routes the reply to the delete branch of onResponse.
                    networkRequest(netApi.del_bank(mAdapter.getData().get(checkedPosition).getBank_id()), this, 666);
                } else {
                    ToastUtil.show("请选择一张银行卡");
                }
            } else {
                bottomSelect();
            }
        }
    }

    BasePopupView basePopupView;
    BottomSelect2Dialog bottomSelect2Dialog;

    /**
     * 提示选择框
     */
    private void bottomSelect() {
        // The dialog and popup are built on first use and then reused, so later taps just show the
        // same popup.
        if (basePopupView == null) {
            List<String> list = new ArrayList<>();
            list.add("个人账户");
            list.add("企业账号");
            bottomSelect2Dialog = new BottomSelect2Dialog(this, list);
            bottomSelect2Dialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String value, String type) {
                    if (type.equals("个人账户")) {
                        // Personal cards go straight to card entry with bank_type 1, while
                        // business accounts first go through AddBusinessAccountActivity.
                        startActivity(new Intent(mActivity, AddCardActivity.class).putExtra("bank_type", 1));
                    } else {
                        startActivity(new Intent(mActivity, AddBusinessAccountActivity.class));
                    }
                }
            });

            basePopupView = new XPopup.Builder(this)
                    .asCustom(bottomSelect2Dialog)
                    .show();
        } else {
            basePopupView.show();
        }
    }


    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        if (requestCode == 0) {
            BankCardData data = new Gson().fromJson(json, BankCardData.class);
            if (data.isStatus()) {
                // The list is only ever made visible and never hidden again, so an empty reply
                // after a non-empty one leaves the view shown with no rows.
                if (!MyUtils.isEmpty(data.getData().getList())) {
                    mRvList.setVisibility(View.VISIBLE);
                }
                // fresh items: nothing is chosen any more
                checkedPosition = -1;
                mAdapter.setNewData(data.getData().getList());
            } else {
                // A false status keeps the current rows.
                ToastUtil.show(data.getMsg());
            }
        } else if (requestCode == 666) {
            BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
            ToastUtil.show(baseBean.getMsg());
            if (baseBean.isStatus()) {
                // Removes just that row locally instead of reloading; on a false status, both the
                // row and the selection stay.
                mAdapter.remove(checkedPosition);
                // the removed card was the selection; nothing is selected now
                checkedPosition = -1;
            }
        }
    }
}
