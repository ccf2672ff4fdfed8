package com.beltanex.sansonglogistics.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.FeeDetail;
import com.beltanex.sansonglogistics.bean.PictureShowBean;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds fee rows, each with its fee name, who pays or a voucher label, the amount in 元 and a
 * three-column grid of voucher images that open in a full-screen viewer when tapped.
 */
public class UnpaidAdapter extends BaseQuickAdapter<FeeDetail, BaseViewHolder> {

    /**
     * Picks the payer label for freight rows: 1 gives "发货人支付" (shipper pays), any other value
     * "收货人支付" (consignee pays).
     */
    private int type;

    public UnpaidAdapter(List<FeeDetail> data,int type) {
        super(R.layout.item_unpaid, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeDetail item) {
        helper.setText(R.id.tv_cost_type, item.getFee_notice());
        // Only a fee named "运费" (freight) shows a payer; any other fee is labelled "运输凭证"
        // (transport voucher).
        if (item.getFee_notice().equals("运费"))
            helper.setText(R.id.tv_type, type == 1 ? "发货人支付" : "收货人支付");
        else
            helper.setText(R.id.tv_type, "运输凭证");
        helper.setText(R.id.tv_porterage, String.format("%s元", item.getMoney()));
        RecyclerView recyclerView = helper.getView(R.id.rv_transport_document);
        // A new nested adapter per bind means a recycled row never keeps images from the item it
        // showed before, even when fee_pic is empty.
        PictureShowAdapter pictureShowAdapter = new PictureShowAdapter(R.layout.item_picture3);
        recyclerView.setAdapter(pictureShowAdapter);
        //费用凭证图片，以"||"分隔
        if (!TextUtils.isEmpty(item.getFee_pic())) {
            // For example, "a.jpg||b.jpg" gives two images; urls holds their watermarked forms in
            // the same order, so a grid position indexes the matching viewer image.
            String[] images = item.getFee_pic().split("\\|\\|");
            List<PictureShowBean> pictureShowBeans = new ArrayList<>();
            List<Object> urls = new ArrayList<>();
            for (String image : images) {
                pictureShowBeans.add(new PictureShowBean(image));
                urls.add(MyUtils.watermark(image));
            }
            pictureShowAdapter.setNewData(pictureShowBeans);
            pictureShowAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens XPopup's image viewer at the tapped position, animating from the
                    // tapped thumbnail, with the save button hidden.
                    new XPopup.Builder(mContext)
                            .asImageViewer(view.findViewById(R.id.iv_picture), position, urls, null, new SmartGlideImageLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            });
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
    }
}
