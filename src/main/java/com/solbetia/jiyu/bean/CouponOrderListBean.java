/*
 * Holds a list of CouponOrderBean entries beside inherited CommonData fields.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.List;

public class CouponOrderListBean extends CommonData {

    private List<CouponOrderBean> data;

    public List<CouponOrderBean> getData() {
        // Unlike CouponMainBean.getData, returns null when unset.
        return data;
    }

    public void setData(List<CouponOrderBean> data) {
        this.data = data;
    }
}
