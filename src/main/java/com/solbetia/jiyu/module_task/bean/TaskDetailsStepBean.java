/*
 * Holds one step of a task's details as parsed from JSON: a text description and a list of example
 * image addresses.
 */
package com.solbetia.jiyu.module_task.bean;

import java.util.List;

/**
 * 任务详情的一个步骤（"step" 数组）：desc 为说明，img 为示例图地址。
 */
public class TaskDetailsStepBean {
    private String desc;
    private List<String> img;

    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public List<String> getImg() { return img; }
    public void setImg(List<String> img) { this.img = img; }
}
