/*
 * Holds a coin-issuing result as two plain ints, coin and errCode, set and read through getters
 * and setters without any checks.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

/**
 * 发币结果：errCode 0 为成功
 */
public class MintageResult {
    private int coin;
    private int errCode;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
