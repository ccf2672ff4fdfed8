package com.beltanex.sansonglogistics.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.net.NetApi;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.net.RetrofitUtils;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen: sets the layout from initLayout(), wires the title bar's back button, then
 * runs initView(), initView(savedInstanceState) and initData(); offers the server API, requests
 * whose replies arrive on the main thread, and the loading popup.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";

    protected BaseActivity mActivity;
    public Context mContext;
    public NetApi netApi;
    protected LoadingPopupView loadingPopup;

    public abstract int initLayout();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Each screen builds its own NetApi from the one shared Retrofit instance.
        netApi = RetrofitUtils.getInstance().getRetrofit().create(NetApi.class);
        // The layout must be set before fl_back is looked up and before initView, or findViewById
        // returns null.
        setContentView(initLayout());
        // The shared title bar (navigation_bar) closes the screen; a screen may set its own
        // listener on fl_back in initView.
        View back = findViewById(R.id.fl_back);
        // Screens without the shared title bar have no fl_back, so the lookup can return null.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // initView runs before initData, so views exist by the time data requests start and
        // replies fill them.
        initView();
        initView(savedInstanceState);
        initData();
    }

    /**
     * Runs right after initView() for screens that need the saved state (map views get it in
     * their onCreate).
     */
    public void initView(Bundle savedInstanceState) {
    }

    public void networkRequest(Call<ResponseBody> call, NetCallBack callBack) {
        // Request code 0 is the default; a callback serving several requests needs distinct codes
        // to tell the replies apart.
        networkRequest(call, callBack, 0);
    }

    /**
     * Sends the call; the whole body text (or the error body of a non-2xx reply) goes to
     * callBack.onResponse, a network failure to callBack.onFailure, both on the main thread and
     * tagged with requestCode.
     */
    public void networkRequest(Call<ResponseBody> call, NetCallBack callBack, int requestCode) {
        enqueue(call, callBack, requestCode);
    }

    /**
     * Shared with BaseFragment. Retrofit calls back on OkHttp's thread when not on a device, so
     * both outcomes are posted to the main looper; an exception thrown by onResponse is logged.
     */
    static void enqueue(Call<ResponseBody> call, final NetCallBack callBack, final int requestCode) {
        // The handler is bound to the main looper explicitly, so this works when called from any
        // thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A non-2xx reply still reaches onResponse with its error body, so callers judge
                // success from the body, not the HTTP code.
                ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                final String bodyString;
                try {
                    // The body is read on the callback thread, not the main thread, and can be
                    // read only once. A missing body is passed on as an empty string.
                    bodyString = body == null ? "" : body.string();
                } catch (IOException e) {
                    // A failed read is reported as a network failure, so the caller gets onFailure
                    // and never a partial body.
                    onFailure(call, e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callBack.onResponse(requestCode, bodyString, response);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "onResponse failed for request " + requestCode, e);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only the path is logged, not the query string.
                LogUtils.e(TAG, "request " + requestCode + " failed: " + call.request().url().encodedPath(), t);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(requestCode);
                    }
                });
            }
        });
    }

    public void loadingPopupShow() {
        // Created once per screen and reused by later calls.
        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this).asLoading();
        }
        // Repeated show calls while the popup is up do not stack a second one.
        if (!loadingPopup.isShow()) {
            loadingPopup.show();
        }
    }

    public void loadingPopupDismiss() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the popup does not outlive the screen's window.
        loadingPopupDismiss();
        super.onDestroy();
    }
}
