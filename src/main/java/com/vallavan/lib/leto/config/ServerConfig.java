/*
 * An enum with a single constant, UNKNOW, as its only value.
 */
package com.vallavan.lib.leto.config;

/**
 * 默认服务器信息
 */
public enum ServerConfig {
    UNKNOW
}
