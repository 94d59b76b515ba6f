/*
 * Holds one job's full detail: the same title, name, price and time_unit as a list item, plus a
 * phone number, two image-address parts and two lists of numbered text lines. Work content and job
 * responsibilities share the JobContentBean shape, so one step/text pair can render either list.
 * The class only stores values: every field is null until its setter runs, and the setters keep
 * the lists as given without copying them.
 */
package com.solbetia.jiyu.vestbag.job.bean;

import java.util.List;

/**
 * 兼职详情：图片地址为 content_img 与 detail_drawing 相连。
 */
public class PTJobDetailsBean {
    private String title;
    private String name;
    private String price;
    private String time_unit;
    private String phone;
    private String content_img;
    private String detail_drawing;
    /**
     * This list and job_responsibilities can each be null as well as empty, so a reader has to
     * check both cases.
     */
    private List<JobContentBean> content;
    private List<JobContentBean> job_responsibilities;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTime_unit() { return time_unit; }
    public void setTime_unit(String time_unit) { this.time_unit = time_unit; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getContent_img() { return content_img; }
    public void setContent_img(String content_img) { this.content_img = content_img; }
    public String getDetail_drawing() { return detail_drawing; }
    public void setDetail_drawing(String detail_drawing) { this.detail_drawing = detail_drawing; }
    public List<JobContentBean> getContent() { return content; }
    public void setContent(List<JobContentBean> content) { this.content = content; }
    public List<JobContentBean> getJob_responsibilities() { return job_responsibilities; }
    public void setJob_responsibilities(List<JobContentBean> job_responsibilities) { this.job_responsibilities = job_responsibilities; }

    /**
     * 一条工作内容 / 职责：step 为序号，如 "1."。
     */
    public static class JobContentBean {
        /**
         * Kept as text, so a step such as "1." is shown as it is and never parsed into a number.
         */
        private String step;
        private String text;

        public String getStep() { return step; }
        public void setStep(String step) { this.step = step; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
    }
}
