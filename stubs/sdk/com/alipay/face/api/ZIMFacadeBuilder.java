// Stand-in for Alibaba Cloud face verification (com.alipay.face.api); a plain stand-in, not the SDK.
package com.alipay.face.api;

import android.content.Context;

/**
 * Makes the ZIMFacade that runs a verification.
 */
public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
