/*
 * Shows the launch screen and routes the user according to whether a login token is saved. While
 * the saved "privacy" flag is false, the privacy agreement dialog must be acted on before anything
 * loads. A full-screen advertising image is then loaded. Routing happens about 1.5 seconds after
 * the image arrives (500 ms, then 1000 ms), or 1 second after a load failure. With no token a
 * one-click login page is pulled up; otherwise MainActivity opens and the splash finishes. The
 * skip label runs the same token check at once, but sends users without a token to the
 * phone-number login screen.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.Initialize;
import com.beltanex.sansonglogistics.dialog.MyClickListener;
import com.beltanex.sansonglogistics.dialog.PrivacyAgreementDialog;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.OneClickLoginUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SplashActivity extends BaseActivity implements NetCallBack {
    private ImageView mIvAdvertising;
    private TextView mTvSkip;
    /**
     * Created in initData and used by gotoPage when no token is stored.
     */
    OneClickLoginUtils oneClickLoginUtils;

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        mIvAdvertising = findViewById(R.id.iv_advertising);
        // 设置透明状态栏,这样才能让 ContentView 向上
        StatusBarUtil.setTranslucentStatus(this, true);
        // 设置状态栏文字颜色及图标为深色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // 如果无法设置则使用其他方式
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        //判断隐私协议是否弹出
        if (!SharedPreferencesUtils.getBoolean(this, "privacy", false)) {
            showPrivacyAgreementDialog();
        } else {
            advertising();
        }

        mTvSkip = findViewById(R.id.tv_skip);
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats gotoPage's token check without any delay. Without a token it opens
                // PhoneNumberLoginActivity rather than the one-click page.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getString(SplashActivity.this, "token"))) {
                    startActivity(new Intent(SplashActivity.this, PhoneNumberLoginActivity.class));
                    SplashActivity.this.finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                }

            }
        });


    }


    private void showPrivacyAgreementDialog() {
        PrivacyAgreementDialog privacyAgreementDialog = new PrivacyAgreementDialog(this);
        new XPopup.Builder(this)
                .asCustom(privacyAgreementDialog)
                .show().show();

        privacyAgreementDialog.setMyClickListener(new MyClickListener() {
            @Override
            public void onClick(View view) {
                // In the first-run branch, Initialize.init runs only after the user acts on the
                // dialog, and only then does the advertising load begin.
                Initialize.init(SplashActivity.this);

                advertising();
            }
        });
    }

    private void advertising() {
        String imgUrl = "https://assets.example/mp-transport/index/advertising.png";


        // Both caches are skipped, so the image is fetched again on every launch. The target is
        // sized to the full screen width and height.
        Glide.with(this)
                .load(imgUrl)
                .skipMemoryCache(true) //跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Drawable>(MyUtils.getScreenWidth(this), MyUtils.getScreenHeight(this)) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The image is shown after 500 ms, and gotoPage then adds its own 1000 ms,
                        // so routing happens about 1.5 s after the image is ready.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIvAdvertising.setImageDrawable(resource);
                                gotoPage();
                            }
                        }, 500);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Without the ad the user is routed all the same.
                        gotoPage();
                    }

                });

    }

    @Override
    public void initData() {
        oneClickLoginUtils = new OneClickLoginUtils(this);
    }

    /**
     * Shared end point for both image-load outcomes.
     */
    private void gotoPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.isEmpty(SharedPreferencesUtils.getString(SplashActivity.this, "token"))) {
                    oneClickLoginUtils.pullPage();
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                }

                // The skip label becomes visible only after the first routing attempt.
                mTvSkip.setVisibility(View.VISIBLE);

            }
        }, 1000);

    }


    /**
     * No requests are sent from this activity, so both callbacks are empty.
     */
    @Override
    public void onResponse(int requestCode, String data, Response<ResponseBody> response) throws Exception {
    }


    @Override
    public void onFailure(int requestCode) {

    }


}
