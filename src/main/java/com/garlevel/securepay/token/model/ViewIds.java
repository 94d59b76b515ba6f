/*
 * Each View.generateViewId call gives a distinct id at class load. The values can differ between
 * runs, so they should not be stored. This needs API 17.
 */
package com.garlevel.securepay.token.model;

import android.view.View;

/**
 * 代码生成的页面里的控件 id
 */
public class ViewIds {
    public static final int titleBack = View.generateViewId();
    public static final int titleText = View.generateViewId();
    public static final int titleRight = View.generateViewId();
    public static final int cardList = View.generateViewId();
}
