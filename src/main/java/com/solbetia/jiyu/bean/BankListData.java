/*
 * Response listing banks to choose from, reusing CommonData's code and msg. data is null if
 * absent.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.List;

/**
 * 可选的开户银行列表（NetConstant.API_BANK_LIST）。
 */
public class BankListData extends CommonData {
    private List<BankListBean> data;

    public List<BankListBean> getData() { return data; }
    public void setData(List<BankListBean> data) { this.data = data; }

    public static class BankListBean {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
