/*
 * One ad slot's settings. PreloadedAd reads type and ad_placement_id directly as public fields.
 * selfRender is not a constructor argument and stays false unless set afterwards.
 */
package com.pelnefen.game.base.be.bean;

/**
 * 一条广告配置：平台、广告位、广告类型（AdConst.AD_TYPE_*），以及信息流是否自渲染。
 */
public class AdConfig {
    public String platform;
    public String ad_placement_id;
    public int type;
    public boolean selfRender;

    public AdConfig(String platform, String adPlacementId, int type) {
        this.platform = platform;
        this.ad_placement_id = adPlacementId;
        this.type = type;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isSelfRender() {
        return selfRender;
    }
}
