/*
 * Shows a single attachment image, with the title and image URL taken from the "title" and
 * "attachment" Intent extras. Nothing is requested from the network, so initData has nothing to
 * do.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.widget.ImageView;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.bumptech.glide.Glide;

public class CheckAttachmentActivity extends BaseActivity {
    @Override
    public void initView() {
        LogUtils.d(getIntent().getStringExtra("attachment"));
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
        ImageView imageView = findViewById(R.id.iv_attachment);
        // The URL goes through MyUtils.watermark before Glide loads the result into the image
        // view.
        Glide.with(this).load(MyUtils.watermark(getIntent().getStringExtra("attachment"))).into(imageView);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_check_attachment;
    }
}
