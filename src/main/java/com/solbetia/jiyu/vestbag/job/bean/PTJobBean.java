/*
 * Holds one part-time job as plain fields with getters and setters and no logic. Until a setter
 * runs, id is 0 and each String field is null. The list adapter prints a null field as "null".
 */
package com.solbetia.jiyu.vestbag.job.bean;

/**
 * 兼职列表的一项，字段与详情相同：title 职位，name 工作时间，price / time_unit 薪资。
 */
public class PTJobBean {
    private int id;
    private String title;
    private String name;
    private String price;
    private String time_unit;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTime_unit() { return time_unit; }
    public void setTime_unit(String time_unit) { this.time_unit = time_unit; }
}
