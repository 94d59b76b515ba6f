package com.solbetia.jiyu.news.entity;

/**
 * 提交任务的资料，以 Gson 转成 JSON 放进 content：img 为逗号分隔的图片地址，phone 为手机号，data 为补充资料。
 * 字段名与任务详情里 submit_content 的字段相同。
 */
public class SubmitTaskBean {
    /**
     * There are no getters. The fields are read only through Gson, so renaming one changes the
     * JSON key.
     */
    private String img;
    private String phone;
    private String data;

    public SubmitTaskBean(String img, String phone, String data) {
        this.img = img;
        this.phone = phone;
        this.data = data;
    }
}
