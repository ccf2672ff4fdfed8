/*
 * Appends the stored login token to every request as a login_token query parameter and sends it.
 * It then logs the method and URL, the request body, the status line and the response body,
 * masking the token in both logged URLs. Logging runs only after a response arrives, so a call
 * that throws is not logged here.
 */
package com.beltanex.sansonglogistics.net;

import com.beltanex.sansonglogistics.base.MyApplication;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Connection;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 日志拦截器
 */

public class LoggingInterceptor implements Interceptor {
    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
        Charset requestCharset = Charset.forName("UTF-8");

        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Connection connection = chain.connection();

        // The token must be added before proceed() so that the server receives it, and the same
        // rebuilt request is the one logged below.
        Request request = addPostBaseParams(chain.request());
        Response response = chain.proceed(request);

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        LogUtils.d("netWork", "请求"
                + "--> " + request.method()
                + ' ' + redactToken(request.url())
                + (connection != null ? " " + connection.protocol() : "")
        );


        Buffer requestBuffer = new Buffer();
        if (hasRequestBody) {
            requestBody.writeTo(requestBuffer);
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The body's declared charset replaces UTF-8 when present; the response is decoded
                // with its own.
                requestCharset = contentType.charset(requestCharset);
            }
        }

        LogUtils.d("netWork", "提交的参数-->" + requestBuffer.readString(requestCharset));

        LogUtils.d("netWork", "结果"
                + "-->" + response.code()
                + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + redactToken(response.request().url()));

        ResponseBody responseBody = response.body();
        MediaType responseType = responseBody.contentType();
        Charset responseCharset = responseType != null ? responseType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8");
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Request the entire body.
        Buffer buffer = source.buffer();
        // A length of -1 means unknown, e.g. a chunked reply, and is still logged; only a declared
        // empty body is skipped.
        if (contentLength != 0) {
            // The whole body has been buffered, and reading a clone leaves those bytes in place,
            // so the caller can still consume the body.
            LogUtils.d("netWork", "返回的数据-->" + buffer.clone().readString(responseCharset));
        }

        return response;
    }

    //添加login toke参数
    private Request addPostBaseParams(Request request) {
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("login_token", SharedPreferencesUtils.getString(MyApplication.getContext(), "token"))
                .build();

        return request.newBuilder().url(url).build();
    }

    //日志中隐藏login_token
    private HttpUrl redactToken(HttpUrl url) {
        // setQueryParameter replaces every login_token value with a single mask, so the logged URL
        // keeps its shape but never shows the token.
        return url.newBuilder().setQueryParameter("login_token", "***").build();
    }
}
