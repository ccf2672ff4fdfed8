package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.beltanex.sansonglogistics.net.NetCallBack;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * A dialog on the default theme that implements click and network callbacks, where every handler
 * body is empty, so these events change nothing.
 */
public class SelectiveLineDialog extends Dialog implements View.OnClickListener, NetCallBack {
    public SelectiveLineDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResponse(int whatApi, String data, Response<ResponseBody> response) throws Exception {

    }

    @Override
    public void onFailure(int whatApi) {

    }
}
