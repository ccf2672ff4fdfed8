/*
 * Shows a grid of picked images followed by an add tile, and uploads each picked image to the
 * server one at a time. Tapping the add tile opens the gallery preselected with localMedia; the
 * result is merged into mData, and an upload chain starts at index 0. The chain runs through
 * imageUpload, the network call and onResponse, which stores the returned path and advances the
 * shared index until the end of mData or an error, showing the activity's loading popup meanwhile.
 * getImages then joins the uploaded server paths for the caller.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.GlideEngine;
import com.beltanex.sansonglogistics.bean.ImageReturn;
import com.beltanex.sansonglogistics.bean.PictureBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class PictureSelectAdapter extends BaseMultiItemQuickAdapter<PictureBean, BaseViewHolder> implements NetCallBack {

    private int maxSelectNum;       //图片最大上传数量
    /**
     * Position in mData of the item being uploaded; it is shared by imageUpload and onResponse and
     * must stay put while a request is in flight.
     */
    private int index = 0;
    private BaseActivity activity;
    /**
     * Mirrors the gallery selection so the gallery can be reopened with the same items checked;
     * delete and onResult keep it in step with mData.
     */
    private ArrayList<LocalMedia> localMedia = new ArrayList<>();

    public PictureSelectAdapter(int maxSelectNum, BaseActivity activity) {
        super(new ArrayList<>());
        this.maxSelectNum = maxSelectNum;
        this.activity = activity;
        // The list starts with only the add tile, so an empty selection still shows a tappable
        // tile.
        mData.add(new PictureBean(PictureBean.add));
        // Registers a layout for each item type, so convert can tell picture items from the add
        // tile by view type.
        addItemType(PictureBean.picture, R.layout.item_picture);
        addItemType(PictureBean.add, R.layout.layout_add_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBean item) {
        if (helper.getItemViewType() == PictureBean.picture) {
            Glide.with(mContext)
                    .load(MyUtils.watermark(item.getPath()))
                    .into((ImageView) helper.getView(R.id.iv_picture));
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // is still right after earlier items were removed.
                    delete(helper.getLayoutPosition());
                }
            });
        } else {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery allows up to maxSelectNum images in total, counting those
                    // already selected, because the current selection is passed in as preselected
                    // data.
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(maxSelectNum)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectedData(localMedia)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // The gallery result carries the full selection, preselected
                                    // items included, so it replaces the stored list; a picture
                                    // unchecked in the gallery leaves the grid.
                                    mData.removeIf(p -> localMedia.stream().anyMatch(m -> m.getRealPath().equals(p.getPath()))
                                            && result.stream().noneMatch(m -> m.getRealPath().equals(p.getPath())));
                                    localMedia = result;
                                    for (LocalMedia localMedia : result) {
                                        // Set when this path is already in mData, so reselecting
                                        // an existing picture does not add a duplicate entry.
                                        boolean isCover = false;
                                        // Removes the add tile while iterating a copy of mData. It
                                        // is added back below only if the selection is under the limit.
                                        for (PictureBean pictureBean : new ArrayList<>(mData)) {
                                            if (pictureBean.getItemType() == PictureBean.add) {
                                                mData.remove(pictureBean);
                                            }
                                            if (localMedia.getRealPath().equals(pictureBean.getPath())) {
                                                isCover = true;
                                            }
                                        }
                                        if (!isCover)
                                            mData.add(new PictureBean(localMedia.getRealPath()));
                                    }
                                    // The add tile comes back only while there is room, for
                                    // example max 3 with 2 picked adds it, while 3 picked leaves
                                    // the grid without one.
                                    if (result.size() < maxSelectNum)
                                        mData.add(new PictureBean(PictureBean.add));
                                    notifyDataSetChanged();
                                    activity.loadingPopupShow();
                                    // Restarting from 0 is harmless for items uploaded earlier,
                                    // since imageUpload skips any item that already has a server
                                    // path.
                                    index = 0;     //上传服务器
                                    imageUpload();
                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                }
                            });
                }
            });
        }
    }

    /**
     * Handles one item per call: it either sends the item at index or, if there is nothing to
     * send, moves on by recursing, so depth is bounded by the list size.
     */
    private void imageUpload() {
        // End of the list, reached after the last item is sent or skipped, closes the loading
        // popup opened in onResult.
        if (index >= mData.size()) {
            activity.loadingPopupDismiss();
            return;
        }
        // Only items with a local file and no server path are sent; already uploaded pictures and
        // items without a path are skipped.
        if (mData.get(index).getNetworkPath() == null && mData.get(index).getPath() != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            File file = new File(mData.get(index).getPath());
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), body);
            builder.addFormDataPart("upload_file", "customer");
            builder.addFormDataPart("type", "app");
            List<MultipartBody.Part> parts = builder.build().parts();
            // This adapter is the callback, so the reply arrives in onResponse or onFailure, which
            // continue or end the chain.
            activity.networkRequest(activity.netApi.imageUpload(parts), this);
        } else {
            index++;
            imageUpload();
        }
    }

    @Override
    public void onResponse(int what, String json, Response<ResponseBody> response) throws Exception {
        ImageReturn imageReturn = new Gson().fromJson(json, ImageReturn.class);
        // On failure index does not advance, and the chain stops at this item after showing the
        // message and closing the loading popup.
        if (imageReturn.isStatus()) {
            // The returned path is stored on the item at index, so mData must not change order
            // between sending and this reply.
            mData.get(index).setNetworkPath(imageReturn.getData().getSrc());
            index++;
            imageUpload();
        } else {
            activity.loadingPopupDismiss();
            ToastUtil.show(imageReturn.getMsg());
        }
    }

    @Override
    public void onFailure(int what) {
        // A network failure ends the chain where it is; the next gallery result restarts it from 0
        // and retries any item still without a server path.
        activity.loadingPopupDismiss();
        ToastUtil.show("网络错误");
    }

    public void delete(int position) {
        // Drops the matching gallery entry by real path, so the removed picture is not preselected
        // the next time the gallery opens.
        localMedia.removeIf(localMedia1 -> mData.get(position).getPath().equals(localMedia1.getRealPath()));
        mData.remove(position);
        // If the list is empty or the last remaining item is a picture, the add tile was missing,
        // so it is restored at the end.
        if (mData.isEmpty() || mData.get(mData.size() - 1).getItemType() == PictureBean.picture)
            mData.add(new PictureBean(PictureBean.add));
        notifyDataSetChanged();
    }

    /**
     * Joins the server paths of picture items with "||" and drops the trailing separator, so
     * uploaded paths a and b give "a||b||" and then "a||b"; with no pictures the result is an
     * empty string.
     */
    public String getImages() {
        StringBuilder images = new StringBuilder();
        for (PictureBean pictureBean : mData) {
            if (pictureBean.getItemType() == PictureBean.picture) {
                images.append(pictureBean.getNetworkPath()).append("||");
            }
        }
        StringBuilder builder;
        if (!TextUtils.isEmpty(images))
            builder = new StringBuilder(images.substring(0, images.toString().lastIndexOf("||")));
        else
            builder = images;
        return builder.toString();
    }

    /**
     * Takes effect on the next gallery open and the next add-tile check in onResult; items already
     * shown are left as they are.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }
}
