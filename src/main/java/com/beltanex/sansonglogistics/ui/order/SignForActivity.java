/*
 * Confirms delivery of an order: it collects proof photos and, in sign-off mode (type 1), a
 * handwritten signature; upload mode (type 2) collects only receipt photos. The signature is drawn
 * by ElectronicSignatureActivity into a PNG at a path chosen here. When that screen closes, the
 * file is uploaded, and the returned image URL is stored and shown on the signature view.
 * Submitting sends either the sign-off or the receipt upload with the adapter's images. A
 * successful reply posts an order refresh event and finishes the activity.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.ImageReturn;
import com.beltanex.sansonglogistics.bean.event.RefreshOrder;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * description:
 * 签收
 */
public class SignForActivity extends BaseActivity implements View.OnClickListener, NetCallBack {
    private TextView mTvTitle;
    private TextView mTvWay;
    private RecyclerView mRvList;
    private Button mBtnSubmit;
    /**
     * Local PNG path that the signature screen writes to and uploadImage reads from.
     */
    private String path;
    private String deliver_sn;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private ConstraintLayout mClSignature;
    private TextView mTvType;
    private TextView mTvSignature;
    /**
     * Server URL of the uploaded signature; stays empty until the upload succeeds, which blocks
     * sign-off submission.
     */
    private String sign_img;
    private PictureSelectAdapter adapter;
    /**
     * 1、签收 2、上传
     */
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_sign_for;
    }

    @Override
    public void initView() {
        // Built once per activity from the external cache directory and the current time, so every
        // signature drawn on this screen overwrites the same file.
        path = getExternalCacheDir().getPath() + "/" + System.currentTimeMillis() + ".png";
        deliver_sn = getIntent().getStringExtra("deliver_sn");
        type = getIntent().getIntExtra("type", 1);
        mTvTitle = findViewById(R.id.tv_title);
        mTvWay = findViewById(R.id.tv_way);
        mRvList = findViewById(R.id.rv_list);
        mTvWay.setOnClickListener(this);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mTvSignature = findViewById(R.id.tv_signature);
        mTvSignature.setOnClickListener(this);
        mClSignature = findViewById(R.id.cl_signature);
        mTvType = findViewById(R.id.tv_type);
        // Upload mode hides the signature section and relabels the screen, so only photos are
        // required.
        if (type == 2) {
            mClSignature.setVisibility(View.GONE);
            mTvType.setText("上传回单照片");
            mTvTitle.setText("上传回单");
            mBtnSubmit.setText("确认上传");
        }
    }

    @Override
    public void initData() {
        if (type == 1) mTvTitle.setText("签收");
        adapter = new PictureSelectAdapter(9, this);
        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The callback ignores the result code and always tries the upload; uploadImage then does
        // nothing when no file was written.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        uploadImage();
                    }
                });
    }

    private void uploadImage() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        File file = new File(path);
        // No file means no signature was saved, so no request is sent and sign_img stays
        // unchanged.
        if (!file.exists()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), body);
        builder.addFormDataPart("upload_file", "customer");
        builder.addFormDataPart("type", "app");
        List<MultipartBody.Part> parts = builder.build().parts();
        // Request code 9527 routes the reply to the signature branch of onResponse.
        networkRequest(netApi.imageUpload(parts), this, 9527);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_signature) {
            Intent intent = new Intent(this, ElectronicSignatureActivity.class);
            intent.putExtra("path", path);
            intentActivityResultLauncher.launch(intent);
        } else if (id == R.id.btn_submit) {
            // Sign-off needs both at least one photo and an uploaded signature; photos are checked
            // first, so that message shows when both are missing.
            if (type == 1) {
                if (TextUtils.isEmpty(adapter.getImages())) {
                    ToastUtil.show("请上传签收凭证");
                    return;
                }
                if (TextUtils.isEmpty(sign_img)) {
                    ToastUtil.show("请签电子签名");
                    return;
                }
                networkRequest(netApi.confirmSing(deliver_sn, adapter.getImages(), sign_img), this);
            } else {
                if (TextUtils.isEmpty(adapter.getImages())) {
                    ToastUtil.show("请上传回单照片");
                    return;
                }
                networkRequest(netApi.uploadReceipt(deliver_sn, adapter.getImages()), this);
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String data, Response<ResponseBody> response) throws Exception {
        // Upload reply: the returned src becomes sign_img and is loaded as a bitmap set as the
        // background of the signature view, with its prompt text cleared.
        if (requestCode == 9527) {
            ImageReturn imageReturn = new Gson().fromJson(data, ImageReturn.class);
            if (imageReturn.isStatus()) {
                sign_img = imageReturn.getData().getSrc();
                Glide.with(this).asBitmap().load(sign_img).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        mTvSignature.setBackground(drawable);
                        mTvSignature.setText("");
                    }
                });
            } else {
                ToastUtil.show(imageReturn.getMsg());
            }
        } else {
            // Both submit calls use the overload without a request code and are handled here.
            BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
            ToastUtil.show(baseBean.getMsg());
            if (baseBean.isStatus()) {
                EventBus.getDefault().post(new RefreshOrder("11"));
                finish();
            }
        }
    }
}
