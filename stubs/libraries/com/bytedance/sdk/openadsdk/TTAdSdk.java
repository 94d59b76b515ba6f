// Stand-in for the Pangle (bytedance openadsdk) ad SDK, which is not served: init hands back a
// manager whose reward videos play through at once and whose other ad requests answer "no fill".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static TTAdManager init(Context context, TTAdConfig config) {
        return new TTAdManager();
    }
}
