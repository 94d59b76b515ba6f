/*
 * Callback with one method, onInit, called when initialization completes.
 */
package com.pelnefen.game.base.listener;

/**
 * 广告组件初始化完成的回调
 */
public interface ILetoInitListener {
    void onInit();
}
