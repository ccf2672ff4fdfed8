/*
 * Shows a grid of picked videos followed by an add tile, and uploads each new video to the server
 * one at a time. Tapping the add tile opens the video picker, and its result is merged into mData
 * and localMedia. imageUpload then starts at index 0 and sends the first item that has a local
 * path but no network path, with this adapter as the network callback. onResponse stores the
 * returned address and calls imageUpload again for the next index. getImages joins the stored
 * addresses once the uploads are done, and delete keeps mData, localMedia and the add tile in
 * step.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.content.Context;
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
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Items are either a video tile or the add tile, told apart by item type; the add tile is kept
 * last and is present only while fewer than maxSelectNum videos are chosen.
 */
public class VideoSelectAdapter extends BaseMultiItemQuickAdapter<PictureBean, BaseViewHolder> implements NetCallBack {

    private BaseActivity activity;
    /**
     * Shared by imageUpload and onResponse: it is the mData position of the item whose upload is
     * in flight, so the response is written back to that position.
     */
    private int index = 0;//记录上传的图片位置

    private int maxSelectNum;//最大选择数量

    /**
     * The picker's last full selection; it is handed back to the picker as preselected data and to
     * the preview as its list, and delete removes entries from it by path.
     */
    private ArrayList<LocalMedia> localMedia = new ArrayList<>();

    public VideoSelectAdapter(int maxSelectNum, BaseActivity activity) {
        super(new ArrayList<>());
        this.maxSelectNum = maxSelectNum;
        this.activity = activity;

        // The list starts with only the add tile, so an empty grid still offers a way to pick
        // videos.
        mData.add(new PictureBean(PictureBean.add));

        addItemType(PictureBean.picture, R.layout.item_video);
        addItemType(PictureBean.add, R.layout.item_video_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBean item) {
        // The view type set by addItemType chooses between the video layout and the add layout.
        if (helper.getItemViewType() == PictureBean.picture) {
            Glide.with(mContext)
                    .load(MyUtils.watermark(item.getPath()))
                    .into((ImageView) helper.getView(R.id.iv_picture));
            //删除图片
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than when the row is
                    // bound, so it is still correct after earlier rows were deleted.
                    delete(helper.getLayoutPosition());
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The grid position is used as the start index into localMedia, so the preview
                    // relies on both lists holding the videos in the same order.
                    PictureSelector.create(activity)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isAutoVideoPlay(true)
                            .isLoopAutoVideoPlay(true)
                            .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                @Override
                                public void onPreviewDelete(int item) {//实现删除回调通知
                                    // The preview reports a list index, and delete uses it as an
                                    // mData position.
                                    delete(item);
                                }

                                @Override
                                public boolean onLongPressDownload(Context context, LocalMedia media) {
                                    return false;
                                }

                            })
                            .startActivityPreview(helper.getLayoutPosition(), true, localMedia);
                }
            });
        } else {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PictureSelector.create(mContext)
                            .openGallery(SelectMimeType.ofVideo())
                            .setMaxVideoSelectNum(maxSelectNum)//视频最大选择数量
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectedData(localMedia)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // The picker returns the whole selection, not just new picks,
                                    // so it replaces the stored list; a video unchecked in the
                                    // picker leaves the grid.
                                    mData.removeIf(p -> localMedia.stream().anyMatch(m -> m.getRealPath().equals(p.getPath()))
                                            && result.stream().noneMatch(m -> m.getRealPath().equals(p.getPath())));
                                    // Example: the stored selection is [A, B] and the picker
                                    // returns [A, C]. The line above drops B from mData, and the
                                    // stored selection becomes [A, C].
                                    localMedia = result;
                                    //先移除添加按钮项
                                    mData.removeIf(mDatum -> mDatum.getItemType() == PictureBean.add);
                                    for (LocalMedia media : result) {//跳过已添加的视频
                                        boolean hasSame = false;
                                        // Matching is by real path, so with mData [A] and result
                                        // [A, C], A is skipped and only C is appended.
                                        for (PictureBean mDatum : mData) {
                                            if (media.getRealPath().equals(mDatum.getPath())) {
                                                hasSame = true;
                                            }
                                        }
                                        if (hasSame) {
                                            continue;
                                        }
                                        mData.add(new PictureBean(media.getRealPath()));
                                    }
                                    // With maxSelectNum 3, a result of 2 videos gets the add tile
                                    // back and a result of 3 does not.
                                    if (result.size() < maxSelectNum) {
                                        mData.add(new PictureBean(PictureBean.add));
                                    }
                                    notifyDataSetChanged();
                                    // Uploading restarts from index 0 after each pick, and items
                                    // already uploaded are skipped because their network path is
                                    // set.
                                    activity.loadingPopupShow();
                                    index = 0;
                                    imageUpload();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }
            });
        }
    }

    /**
     * Steps through mData from index, recursing past items that need no upload, until it sends one
     * request or runs off the end; reaching the end closes the loading popup.
     */
    private void imageUpload() {
        if (index >= mData.size()) {
            activity.loadingPopupDismiss();
            return;
        }
        if (mData.get(index).getNetworkPath() == null && mData.get(index).getPath() != null) {
            MultipartBody.Builder mbody = new MultipartBody.Builder();
            File file = new File(mData.get(index).getPath());
            // The file goes in a multipart part named "file", with two fixed text fields, and the
            // part list is passed to the activity's upload call.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            mbody.addFormDataPart("file", file.getName(), body);
            mbody.addFormDataPart("upload_file", "customer");
            mbody.addFormDataPart("type", "app");
            List<MultipartBody.Part> parts = mbody.build().parts();
            // The request runs asynchronously, and the chain goes on only from onResponse or
            // onFailure.
            activity.networkRequest(activity.netApi.imageUpload(parts), this);
        } else {
            index++;
            imageUpload();
        }
    }

    @Override
    public void onResponse(int tag, String json, Response<ResponseBody> response) throws Exception {
        // On a true status, the server's src is stored on the item at index before moving to the
        // next one.
        ImageReturn ir = new Gson().fromJson(json, ImageReturn.class);
        if (ir.isStatus()) {
            mData.get(index).setNetworkPath(ir.getData().getSrc());
            index++;
            imageUpload();
        } else {
            // On a failed status, index is not advanced, the chain stops and the loading popup
            // closes.
            activity.loadingPopupDismiss();
            ToastUtil.show(ir.getMsg());
        }
    }

    @Override
    public void onFailure(int tag) {
        // A network failure also ends the chain, leaving index where it was; the next pick
        // restarts from 0.
        activity.loadingPopupDismiss();
        ToastUtil.show("网络错误");
    }

    /**
     * 删除
     */
    public void delete(int position) {
        // The matching LocalMedia is removed first because this reads the item's path from mData
        // before that item is removed.
        localMedia.removeIf(localMedia1 -> mData.get(position).getPath().equals(localMedia1.getRealPath()));

        mData.remove(position);

        // If the list is now empty or its last item is a video, the add button was missing (list
        // was full), so it is appended again.
        if (mData.isEmpty() || mData.get(mData.size() - 1).getItemType() == PictureBean.picture) {
            mData.add(new PictureBean(PictureBean.add));
        }
        notifyDataSetChanged();
    }

    /**
     * Joins the network paths of video items with "||": two uploaded items "a" and "b" give
     * "a||b", and no videos give an empty string.
     */
    public String getImages() {
        StringBuilder builder = new StringBuilder();
        for (PictureBean pictureBean : mData) {
            if (pictureBean.getItemType() == PictureBean.picture) {
                builder.append(pictureBean.getNetworkPath()).append("||");
            }
        }
        if (!TextUtils.isEmpty(builder)) {
            // Cuts the trailing separator left by the loop.
            builder = new StringBuilder(builder.substring(0, builder.toString().lastIndexOf("||")));
        }
        return builder.toString();
    }

    /**
     * Takes effect the next time the picker opens or a selection is merged; videos already in the
     * list are not trimmed.
     */
    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }
}
