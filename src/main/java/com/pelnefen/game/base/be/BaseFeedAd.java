/*
 * Feed ad contract: subclasses supply the rendered view and its material model.
 */
package com.pelnefen.game.base.be;

import android.view.View;

/**
 * 信息流广告：平台渲染的原生视图，及其素材信息。
 */
public abstract class BaseFeedAd extends BaseAd {
    public abstract View getNativeView();

    public abstract FeedAdModel getGenericModel();
}
