/*
 * Screen for writing a friends-circle post with text, picked pictures and a location. Tapping the
 * location row checks for fine-location and phone-state permissions. Once both are held,
 * LocationSelectionActivity is launched through an activity-result launcher registered in
 * initData, and the address it returns is written into the location text. The launcher field is
 * shared by initData and goPage, so initData must run before any click reaches goPage.
 */
package com.beltanex.sansonglogistics.ui.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;
import com.beltanex.sansonglogistics.ui.enterprise.LocationSelectionActivity;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

/**
 * Suppresses the lint warning about switching on R.id values, which are not compile-time constants
 * in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class IssueCircleFriendsActivity extends BaseActivity implements NetCallBack, View.OnClickListener {

    private TextView mTvIssue;
    private EditText mEtContent;
    private RecyclerView mRvPicture;
    private LinearLayout mLlLocation;
    private TextView mTvLocation;
    private PictureSelectAdapter selectAdapter;
    /**
     * hasPermissions passes only when both are granted, and this same array is what gets
     * requested.
     */
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    public void initView() {
        mTvIssue = findViewById(R.id.tv_issue);
        mEtContent = findViewById(R.id.et_content);
        mRvPicture = findViewById(R.id.rv_picture);
        mLlLocation = findViewById(R.id.ll_location);
        mTvLocation = findViewById(R.id.tv_location);
        mLlLocation.setOnClickListener(this);
    }

    @Override
    public void initData() {
        selectAdapter = new PictureSelectAdapter(9, this);
        mRvPicture.setAdapter(selectAdapter);
        // Pictures are laid out three per row.
        mRvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        // registerForActivityResult must be called before the activity reaches the STARTED state,
        // or AndroidX throws IllegalStateException, so this belongs in setup and not in a click
        // handler.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only the presence of a data Intent is checked. Its "address" extra becomes the
                // location text, and a missing extra yields null text.
                if (result.getData() != null) {
                    mTvLocation.setText(result.getData().getStringExtra("address"));
                }
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_issue_circle_friends;
    }


    @Override
    public void onClick(View v) {
        // In initView this activity listens to clicks on ll_location alone, so that is the only
        // case handled.
        switch (v.getId()) {
            case R.id.ll_location:
                methodRequiresTwoPermission();
                break;
        }
    }

    /**
     * The value 1 matches the request code passed to requestPermissions below. This lets
     * EasyPermissions call this method again once that request is fully granted, which then
     * reaches goPage.
     */
    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            goPage();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "我需要您的位置信息", 1, perms);
        }
    }



    /**
     * Uses intentActivityResultLauncher, which stays null until initData has run.
     */
    public void goPage() {
        Intent intent = new Intent(this, LocationSelectionActivity.class);
        intentActivityResultLauncher.launch(intent);
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public void onResponse(int requestCode, String result, Response<ResponseBody> response) throws Exception {

    }
}
