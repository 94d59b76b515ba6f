/*
 * The request carries the coin amount and the route for sending the answer back.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/**
 * 第三方发币：平台要发币时调用，接入方处理后经 request.notifyMintageResult 回复
 */
public interface IMintage {
    void requestMintage(Context context, MintageRequest request);
}
