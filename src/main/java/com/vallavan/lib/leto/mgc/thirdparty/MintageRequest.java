/*
 * An immutable pairing of a coin amount with the callback that receives its result.
 * notifyMintageResult forwards straight to that callback, on whichever thread calls it.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

public class MintageRequest {
    public interface MintageCallback {
        void onMintageResult(MintageResult result);
    }

    private final int coin;
    private final MintageCallback callback;

    public MintageRequest(int coin, MintageCallback callback) {
        this.coin = coin;
        this.callback = callback;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * 把发币结果交回请求方
     */
    public void notifyMintageResult(MintageResult result) {
        // The callback must be non-null, because it is called without a check.
        callback.onMintageResult(result);
    }
}
