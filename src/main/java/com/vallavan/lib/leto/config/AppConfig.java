/*
 * An immutable holder for one orientation string, set at construction and returned unchanged by
 * getRequestedOrientation.
 */
package com.vallavan.lib.leto.config;

/**
 * 一个小游戏的配置
 */
public class AppConfig {
    private final String requestedOrientation;

    public AppConfig(String requestedOrientation) {
        this.requestedOrientation = requestedOrientation;
    }

    /**
     * "portrait" 或 "landscape"
     */
    public String getRequestedOrientation() {
        return requestedOrientation;
    }
}
