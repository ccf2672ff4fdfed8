package com.beltanex.sansonglogistics.net;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Callback for one request: onResponse gets a status code, a message and the raw Retrofit
 * response, and onFailure gets only a status.
 */
public interface NetCallBack {
    /**
     * May throw, so whoever calls it must catch the exception.
     */
    void onResponse(int status, String msg, Response<ResponseBody> response) throws Exception;

    void onFailure(int status);
}
