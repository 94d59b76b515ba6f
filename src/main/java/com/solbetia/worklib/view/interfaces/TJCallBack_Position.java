/*
 * A functional interface, so a lambda can receive the position directly.
 */
package com.solbetia.worklib.view.interfaces;

/**
 * 通用回调，回传点击的位置
 */
public interface TJCallBack_Position {
    void callBack(int position);
}
