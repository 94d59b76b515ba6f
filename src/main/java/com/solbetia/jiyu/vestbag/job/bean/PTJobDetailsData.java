/*
 * Carries one PTJobDetailsBean in a data field on top of CommonData; getData() returns null until
 * it is set.
 */
package com.solbetia.jiyu.vestbag.job.bean;

import com.solbetia.jiyu.news.result.CommonData;

/**
 * 兼职详情（api/parttime/idinfo）。
 */
public class PTJobDetailsData extends CommonData {
    private PTJobDetailsBean data;

    public PTJobDetailsBean getData() { return data; }
    public void setData(PTJobDetailsBean data) { this.data = data; }
}
