// Stand-in for the Pangle (bytedance openadsdk) constants that the callers compare with.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
