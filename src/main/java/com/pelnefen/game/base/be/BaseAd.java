/*
 * Base for ad objects; the default destroy does nothing, so subclasses holding resources override
 * it.
 */
package com.pelnefen.game.base.be;

/**
 * 各广告平台广告对象的基类。广告平台不在（替身），不会有广告载入成功。
 */
public abstract class BaseAd {
    public void destroy() {
    }
}
