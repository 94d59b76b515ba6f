// Stand-in for the Pangle (bytedance openadsdk) dislike dialog; the app only declares fields of it.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
}
