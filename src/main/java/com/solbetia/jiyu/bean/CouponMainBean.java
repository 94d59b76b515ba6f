/*
 * Holds a list of DismainBean entries beside inherited CommonData fields.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.ArrayList;
import java.util.List;

public class CouponMainBean extends CommonData {

    private List<DismainBean> data;

    public List<DismainBean> getData() {
        // When unset, returns a new empty list, so callers never get null, but items added to that
        // list are not kept.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DismainBean> data) {
        this.data = data;
    }
}
