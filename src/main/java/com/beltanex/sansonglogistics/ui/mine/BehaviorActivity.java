/*
 * Runs the behaviour-score screen: initView sets a translucent status bar and animates an arc
 * gauge, and initData attaches a list adapter with an empty-state view. The gauge's maximum of 120
 * is set before the animation starts, so each animated value is drawn against that maximum.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.BehaviorBean;
import com.beltanex.sansonglogistics.utils.StatusBarUtil;
import com.beltanex.sansonglogistics.view.ArcProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 行为分页面
 */
public class BehaviorActivity extends BaseActivity implements View.OnClickListener {

    private ArcProgressBar mArcProgressBar;
    private RecyclerView mRvList;
    private BaseQuickAdapter<BehaviorBean, BaseViewHolder> mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_behavior;
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentStatus(this, true);
        // If dark status-bar icons cannot be applied, the code falls back to setting the status
        // bar colour 0x55000000.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        mArcProgressBar = findViewById(R.id.arcProgressBar);
        mArcProgressBar.setMaxProgress(120);
        // Counts from 40 to 120 over 1000 ms and pushes each value into the gauge, so the arc
        // sweeps up to its full maximum of 120.
        ValueAnimator animator = ValueAnimator.ofInt(40, 120);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            //刷新当前的动画进度
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int current = (int) valueAnimator.getAnimatedValue();
                mArcProgressBar.setProgress(current);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            //动画结束后
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the sweep ends, the gauge's description text is set to the final value,
                // 120.
                mArcProgressBar.setProgressDesc("120");
            }
        });

        animator.setDuration(1000);
        animator.start();
        findViewById(R.id.tv_rule).setOnClickListener(this);
        mRvList = findViewById(R.id.rv_list);
    }

    @Override
    public void initData() {
        // Rows use the item_bankcard layout, and convert binds no fields.
        mAdapter = new BaseQuickAdapter<BehaviorBean, BaseViewHolder>(R.layout.item_bankcard){

            @Override
            protected void convert(BaseViewHolder holder, BehaviorBean item) {

            }
        };
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with a null parent. The adapter shows this view while it holds no items.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty,null));
    }

    @Override
    public void onClick(View view) {

    }
}
