/*
 * Shows a promotion screen with two card-type tabs and a three-column grid of price options, where
 * one option can be selected at a time. initView finds the views and wires the tab clicks, and
 * initData builds the grid's adapter. Tab clicks change promotionType, which the adapter's convert
 * reads to style unselected cards, so the whole grid is redrawn when it changes. Tab clicks use
 * mAdapter, which is only created in initData.
 */
package com.beltanex.sansonglogistics.ui.quality;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.PromotionPrice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 品质
 * 专线推广
 */

public class PrivateLinePromotionActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvGoldCard, mTvSilverCard;
    private RecyclerView mRvList;
    private CheckBox mCbAgreement;
    private Button mBtnSubmit;
    private BaseQuickAdapter<PromotionPrice, BaseViewHolder> mAdapter;
    /**
     * Read by convert for every unselected card, so any change needs a full notifyDataSetChanged
     * to repaint the grid in the new style.
     */
    private int promotionType = 1;//推广类型 1 金卡 2 银卡

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("专线推广");
        mTvGoldCard = findViewById(R.id.tv_gold_card);
        mTvSilverCard = findViewById(R.id.tv_silver_card);
        mRvList = findViewById(R.id.rv_list);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mBtnSubmit = findViewById(R.id.btn_submit);

        mTvGoldCard.setOnClickListener(this);
        mTvSilverCard.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Three default-constructed PromotionPrice entries fill the grid, one per column of the
        // three-column layout set below.
        List<PromotionPrice> list = new ArrayList<>();
        list.add(new PromotionPrice());
        list.add(new PromotionPrice());
        list.add(new PromotionPrice());
        mAdapter = new BaseQuickAdapter<PromotionPrice,
                BaseViewHolder>(R.layout.item_promotion, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PromotionPrice item) {
                TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
                // The view holder is reused, so the strike-through flag is set on every bind,
                // added to the paint flags already there.
                tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //添加中划线

                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvType = holder.getView(R.id.tv_type);
                // Selected cards get one fixed style whatever promotionType is; unselected cards
                // take their border and title background from the current type. Both branches set
                // the text colors, so a recycled holder does not keep the previous card's colors.
                if (item.isCheck()) {
                    holder.setBackgroundRes(R.id.ll_main, R.drawable.border_blue_8);
                    tvTitle.setBackgroundResource(R.drawable.bg_single);
                    tvType.setTextColor(Color.parseColor("#485EF4"));
                    tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    tvTitle.setTextColor(Color.parseColor("#000000"));
                    tvType.setTextColor(Color.parseColor("#000000"));
                    if (promotionType == 1) {
                        holder.setBackgroundRes(R.id.ll_main, R.drawable.border_golden_8);
                        tvTitle.setBackgroundResource(R.drawable.bg_golden_title);
                    } else {
                        holder.setBackgroundRes(R.id.ll_main, R.drawable.border_silver_8);
                        tvTitle.setBackgroundResource(R.drawable.bg_silver_card);
                    }
                }
            }
        };
        mRvList.setAdapter(mAdapter);
        // Span count 3 puts the three entries side by side in a single row.
        mRvList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every entry first keeps at most one checked. For example, tapping
                // position 2 after position 0 leaves only entry 2 checked, and the full refresh
                // redraws both the old and the new selection.
                for (PromotionPrice price : mAdapter.getData()) {
                    price.setCheck(false);
                }
                mAdapter.getData().get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_private_line_promotion;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gold_card://金卡
                // The grid is refreshed only when the type actually changes, but the tab styling
                // below is reapplied on every tap.
                if (promotionType != 1) {
                    promotionType = 1;
                    mAdapter.notifyDataSetChanged();
                }
                //修改字体样式和背景
                mTvGoldCard.setBackgroundResource(R.drawable.bg_top_white_16);
                // Passing null removes the inactive tab's background entirely rather than swapping
                // in another drawable.
                mTvSilverCard.setBackground(null);
                mTvGoldCard.setTypeface(Typeface.DEFAULT_BOLD);
                mTvSilverCard.setTypeface(Typeface.DEFAULT);
                break;
            case R.id.tv_silver_card://银卡
                if (promotionType != 2) {
                    promotionType = 2;
                    mAdapter.notifyDataSetChanged();
                }
                //修改字体样式和背景
                mTvSilverCard.setBackgroundResource(R.drawable.bg_top_white_16);
                mTvGoldCard.setBackground(null);
                mTvSilverCard.setTypeface(Typeface.DEFAULT_BOLD);
                mTvGoldCard.setTypeface(Typeface.DEFAULT);

                break;
        }
    }
}
