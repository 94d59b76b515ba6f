/*
 * Pairs inherited CommonData fields with a nested record holding one integer state.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

public class AboutUsBean extends CommonData {
    public AboutUs data;

    public static class AboutUs {
        public int state;
    }
}
