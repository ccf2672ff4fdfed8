/*
 * Read-only image list that loads each item's image, passed through MyUtils.watermark, into
 * iv_picture with Glide; the constructors differ only in how the row layout and initial data are
 * given.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.widget.ImageView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.PictureShowBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PictureShowAdapter extends BaseQuickAdapter<PictureShowBean, BaseViewHolder> {

    public PictureShowAdapter(List<PictureShowBean> data) {
        super(data);
    }

    public PictureShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Default row layout is item_picture2; callers such as UnpaidAdapter pass another layout,
     * which must also contain iv_picture.
     */
    public PictureShowAdapter() {
        super(R.layout.item_picture2);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureShowBean item) {
        Glide.with(mContext)
                .load(MyUtils.watermark(item.getImage()))
                .into((ImageView) helper.getView(R.id.iv_picture));
    }
}
