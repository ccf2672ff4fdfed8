package com.beltanex.sansonglogistics.base;

import android.content.Context;

import com.alipay.face.api.ZIMFacade;
import com.amap.api.services.core.ServiceSettings;

/**
 * SDK set-up that may only run after the user accepted the privacy terms (SplashActivity).
 */
public class Initialize {

    /**
     * Records the consent with the map services (which refuse to work before it) and installs the
     * face-verification SDK. Umeng is not started: the code holds no Umeng app key, and its init
     * would only report to Umeng's servers.
     */
    public static void init(Context context) {
        // The application context is used, so the SDKs hold no reference to the splash screen.
        Context app = context.getApplicationContext();
        // The map services need the privacy-shown call and then the agreed call before any service
        // is used.
        ServiceSettings.updatePrivacyShow(app, true, true);
        ServiceSettings.updatePrivacyAgree(app, true);
        // Installed only after consent, with the same application context.
        ZIMFacade.install(app);
    }
}
