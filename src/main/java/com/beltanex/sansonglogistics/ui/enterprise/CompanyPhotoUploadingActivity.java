/*
 * Loads the company's existing photos in four groups (company, staff, transport capacity,
 * credentials) so the user can add pictures to each and submit them all. initView must have found
 * the views before initData binds a three-column PictureSelectAdapter grid to each of them and
 * requests the current images with request code 9527. onResponse tells the two replies apart by
 * that code. For the image fetch it fills each grid with the loaded pictures, lowers that grid's
 * remaining picks and appends an add tile. Any other reply is the upload result from submit.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.CompanyPhotoBean;
import com.beltanex.sansonglogistics.bean.PictureBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CompanyPhotoUploadingActivity extends BaseActivity implements NetCallBack {

    private Button btnSubmit;
    private CompanyPhotoBean photoBean;
    private RecyclerView rvCompanyPicture;
    private RecyclerView rvStaffPresence;
    private PictureSelectAdapter companyPictureAdapter;
    private RecyclerView rvTransportCapacity;
    private PictureSelectAdapter staffPresenceAdapter;
    private RecyclerView rvQualificationCertificate;
    private PictureSelectAdapter transportCapacityAdapter;
    private PictureSelectAdapter qualificationCertificateAdapter;
    /**
     * Cap per group, counting pictures already on the server. onResponse hands each adapter only
     * the remainder: for example, 4 loaded pictures give setMaxSelectNum(9 - 4) = 5 and an add
     * tile.
     */
    private int maxSelectNum = 9;
    /**
     * Viewer sources for the company group only, filled from the grid's pictures in their order on
     * each tap, so a grid position matches the viewer index.
     */
    List<Object> urls = new ArrayList<>();
    private List<PictureBean> companyList = new ArrayList<>();
    private List<PictureBean> staffList = new ArrayList<>();
    private List<PictureBean> capacityList = new ArrayList<>();
    private List<PictureBean> credentialsList = new ArrayList<>();

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("公司照片");
        rvCompanyPicture = findViewById(R.id.rv_company_picture);
        rvStaffPresence = findViewById(R.id.rv_staff_presence);
        rvTransportCapacity = findViewById(R.id.rv_transport_capacity);
        rvQualificationCertificate = findViewById(R.id.rv_qualification_certificate);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    public void initData() {
        // Each grid starts with the full cap of nine picks until the image fetch lowers it.
        companyPictureAdapter = new PictureSelectAdapter(maxSelectNum, this);
        rvCompanyPicture.setAdapter(companyPictureAdapter);
        rvCompanyPicture.setLayoutManager(new GridLayoutManager(this, 3));

        staffPresenceAdapter = new PictureSelectAdapter(maxSelectNum, this);
        rvStaffPresence.setAdapter(staffPresenceAdapter);
        rvStaffPresence.setLayoutManager(new GridLayoutManager(this, 3));

        transportCapacityAdapter = new PictureSelectAdapter(maxSelectNum, this);
        rvTransportCapacity.setAdapter(transportCapacityAdapter);
        rvTransportCapacity.setLayoutManager(new GridLayoutManager(this, 3));

        qualificationCertificateAdapter = new PictureSelectAdapter(maxSelectNum, this);
        rvQualificationCertificate.setAdapter(qualificationCertificateAdapter);
        rvQualificationCertificate.setLayoutManager(new GridLayoutManager(this, 3));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Request code 9527 marks this fetch so onResponse can separate it from the upload reply,
        // which submit sends without a code.
        networkRequest(netApi.getCompanyImg(), this, 9527);

        companyPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        companyPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position is used as the index into urls, which is refilled from the grid's pictures
                // (loaded, picked or left after a delete); the add tile always sits after them.
                urls.clear();
                for (PictureBean pictureBean : companyPictureAdapter.getData()) {
                    // Only picture items go into the viewer list, so the add tile never appears as
                    // an image.
                    if (pictureBean.getItemType() == PictureBean.picture) {
                        urls.add(MyUtils.watermark(pictureBean.getPath()));
                    }
                }
                // The tapped item's iv_picture view is the view the viewer opens from. The save
                // button is hidden.
                new XPopup.Builder(mActivity).asImageViewer((ImageView) view.findViewById(R.id.iv_picture), position, urls,
                        null, new SmartGlideImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });
    }

    private void submit() {
        // Each adapter's getImages() string goes under its own field name in a single request. The
        // reply reaches onResponse through the else branch, since it does not carry code 9527.
        Map<String, String> map = new ArrayMap<>();
        map.put("company_pics",companyPictureAdapter.getImages());
        map.put("staff_pics",staffPresenceAdapter.getImages());
        map.put("capacity_pics",transportCapacityAdapter.getImages());
        map.put("credentials_pics",qualificationCertificateAdapter.getImages());
        networkRequest(netApi.uploadCompanyImg(map), this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_company_photo_uploading;
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        if (requestCode == 9527){
            // When the status is false nothing is shown and the grids stay as they are.
            photoBean = new Gson().fromJson(json, CompanyPhotoBean.class);
            if (photoBean.isStatus()) {
                CompanyPhotoBean.DataDTO.CompanyImgsDTO company_imgs = photoBean.getData().getCompany_imgs();
                for (String pic : company_imgs.getCompany_pics()) {
                    companyList.add(new PictureBean(pic,pic));
                    // urls gets the watermarked company paths here as well, but each tap rebuilds
                    // it from the grid anyway.
                    urls.add(MyUtils.watermark(pic));
                }
                // Nine loaded pictures give 9 - 9 = 0, so no add tile is appended and the grid
                // shows only the loaded pictures. The same rule follows for the other three
                // groups.
                companyPictureAdapter.setMaxSelectNum(maxSelectNum - companyList.size());
                if (companyPictureAdapter.getMaxSelectNum() != 0) {
                    // PictureBean.add is the add tile and always goes last, after the loaded
                    // pictures.
                    companyList.add(new PictureBean(PictureBean.add));
                }
                companyPictureAdapter.setNewData(companyList);

                for (String pic : company_imgs.getStaff_pics()) {
                    staffList.add(new PictureBean(pic,pic));
                }
                staffPresenceAdapter.setMaxSelectNum(maxSelectNum - staffList.size());
                if (staffPresenceAdapter.getMaxSelectNum() != 0) {
                    staffList.add(new PictureBean(PictureBean.add));
                }
                staffPresenceAdapter.setNewData(staffList);

                for (String pic : company_imgs.getCapacity_pics()) {
                    capacityList.add(new PictureBean(pic,pic));
                }
                transportCapacityAdapter.setMaxSelectNum(maxSelectNum - capacityList.size());
                if (transportCapacityAdapter.getMaxSelectNum() != 0) {
                    capacityList.add(new PictureBean(PictureBean.add));
                }
                transportCapacityAdapter.setNewData(capacityList);

                for (String pic : company_imgs.getCredentials_pics()) {
                    credentialsList.add(new PictureBean(pic,pic));
                }
                qualificationCertificateAdapter.setMaxSelectNum(maxSelectNum - credentialsList.size());
                if (qualificationCertificateAdapter.getMaxSelectNum() != 0) {
                    credentialsList.add(new PictureBean(PictureBean.add));
                }
                qualificationCertificateAdapter.setNewData(credentialsList);

            }
        }else{
            // The message is toasted whether or not the upload succeeded, and the screen closes
            // only on success.
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                finish();
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }
}
