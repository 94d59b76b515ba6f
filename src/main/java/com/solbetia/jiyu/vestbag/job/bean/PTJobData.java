/*
 * The job list sits two levels deep: getData() returns a JobListBean, and that bean's own
 * getData() returns the List of PTJobBean. Either level is null until it is set.
 */
package com.solbetia.jiyu.vestbag.job.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.List;

/**
 * 兼职搜索结果。
 */
public class PTJobData extends CommonData {
    private JobListBean data;

    public JobListBean getData() { return data; }
    public void setData(JobListBean data) { this.data = data; }

    public static class JobListBean {
        private List<PTJobBean> data;

        public List<PTJobBean> getData() { return data; }
        public void setData(List<PTJobBean> data) { this.data = data; }
    }
}
