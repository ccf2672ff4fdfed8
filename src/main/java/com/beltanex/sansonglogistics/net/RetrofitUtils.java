package com.beltanex.sansonglogistics.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the OkHttp client (with LoggingInterceptor, which adds the login token) and the Retrofit
 * instance for the server chosen by Config.getUrl().
 */
public class RetrofitUtils {

    private static RetrofitUtils instance;
    /**
     * One client is shared by every Retrofit built, so the interceptor, timeouts and connection
     * pool stay the same across server switches.
     */
    private final OkHttpClient client;
    private Retrofit retrofit;
    private String retrofitUrl;

    private RetrofitUtils() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so only one instance and one client are created.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    /**
     * Rebuilt when Config.getUrl() has changed since the last call (the developer menu switches
     * servers), so new requests go to the current server.
     */
    public synchronized Retrofit getRetrofit() {
        String url = Config.getUrl();
        // Retrofit requires a base URL ending in "/".
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Compared after the slash is added, so URLs with and without a trailing slash count as
        // the same server.
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .build();
            retrofitUrl = url;
        }
        return retrofit;
    }
}
