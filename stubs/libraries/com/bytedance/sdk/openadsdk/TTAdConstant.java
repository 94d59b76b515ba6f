// Stand-in for the Pangle (bytedance openadsdk) constants; 4 is the download type the callers
// also compare with as a literal.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
