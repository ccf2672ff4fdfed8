/*
 * Picks the server the app talks to from the stored "urlType" preference. A missing, empty or "1"
 * value selects the base host and any other value selects the test host, both for the HTTP root
 * and for the WebSocket address. Agreement page links are built by appending a page name to
 * agreementUrl, which is fixed once when the class loads.
 */
package com.beltanex.sansonglogistics.net;

import android.text.TextUtils;

import com.beltanex.sansonglogistics.base.MyApplication;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

/**
 * 配置类, 用于管理所有的接口地址
 */

public class Config {
    public static String baseUrl = "https://saas.app.example";
    public static String testUrl = "https://test.app.example";

    /**
     * This is evaluated once during class initialization, so it reads the preference through
     * MyApplication's context at that moment. Changing urlType later changes getUrl() but not this
     * prefix or the page links built on it.
     */
    public static String agreementUrl = getUrl()+"/adminsite/#/agreement/";

    public static String getUrl() {

        String urlType = SharedPreferencesUtils.getString(MyApplication.getContext(), "urlType");

        if (TextUtils.isEmpty(urlType)){
            return baseUrl;

        }else {
            String url = "";
            // Only the exact text "1" picks the base URL; any other stored value, e.g. "2",
            // selects the test URL.
            if (urlType.equals("1")) {
                url = baseUrl;
            } else {
                url = testUrl;
            }

            return url;
        }

    }

    //用户协议
    public static String getUserProtocolUrl() {

        return agreementUrl + "userProtocol";

    }

    public static String getEnterUrl() {

        return agreementUrl + "enter";

    }

    //隐私政策
    public static String getPrivacyPolicyUrl() {

        return  agreementUrl+ "privacyPolicy";

    }

    public static String getTransportationUrl() {

        return  agreementUrl+ "transportation";

    }

    public static String getRedEnvelopeRule() {

        return agreementUrl + "logistics";

    }

    public static String getWssUrl() {

        String urlType = SharedPreferencesUtils.getString(MyApplication.getContext(), "urlType");
        String url = null;

        if (TextUtils.isEmpty(urlType)){
            url = "wss://saas.app.example:3021";

        }else {
            if (urlType.equals("1")) {
                url = "wss://saas.app.example:3021";
            } else {
                url = "wss://test.app.example:8021";
            }

        }


        return url;
    }
}
