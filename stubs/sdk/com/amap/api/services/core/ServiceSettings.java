// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK.
package com.amap.api.services.core;

import android.content.Context;

/**
 * Takes the user's answer to the AMap privacy notice, which the app reports before searching.
 * The searches here cannot reach the servers whatever the answer, so it is not kept.
 */
public class ServiceSettings {

    /** Whether the privacy notice mentions AMap (isContains) and was shown (isShow). */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
