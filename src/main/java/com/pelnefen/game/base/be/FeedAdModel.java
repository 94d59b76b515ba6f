/*
 * Holds a feed ad's interaction type, as a public field and through a getter.
 */
package com.pelnefen.game.base.be;

/**
 * 信息流广告的素材信息。interactionType：2/3 打开，4 安装，5 拨打。
 */
public class FeedAdModel {
    public int interactionType;

    public int getInteractionType() {
        return interactionType;
    }
}
