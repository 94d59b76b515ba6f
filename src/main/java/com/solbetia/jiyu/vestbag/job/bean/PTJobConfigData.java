/*
 * Carries the configuration payload in a data field on top of CommonData. Its inner JobConfigBean
 * exposes the two agreement strings as public fields with no accessors.
 */
package com.solbetia.jiyu.vestbag.job.bean;

import com.solbetia.jiyu.news.result.CommonData;

/**
 * 兼职包的配置：注册协议和隐私政策的地址。
 */
public class PTJobConfigData extends CommonData {
    private JobConfigBean data;

    public JobConfigBean getData() { return data; }
    public void setData(JobConfigBean data) { this.data = data; }

    public static class JobConfigBean {
        public String registration_agreement;
        public String privacy_agreement;
    }
}
