package com.beltanex.sansonglogistics.net;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Callback for one request: onResponse gets the request code, the reply text and the raw Retrofit
 * response, and onFailure gets only the request code.
 */
public interface NetCallBack {
    /**
     * May throw, so whoever calls it must catch the exception.
     */
    void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception;

    void onFailure(int requestCode);
}
