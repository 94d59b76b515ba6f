// Stand-in for the Pangle (bytedance openadsdk) ad SDK, which is not served: init hands back a
// manager whose every ad request answers "no fill".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static TTAdManager init(Context context, TTAdConfig config) {
        return new TTAdManager();
    }
}
