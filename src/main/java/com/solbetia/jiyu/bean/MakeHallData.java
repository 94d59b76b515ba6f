/*
 * Wraps one page of task-hall results. The outer object holds a page object, which holds the grand
 * total, the last page number and the tasks of this page only.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.List;

/**
 * 任务大厅的一页任务。
 */
public class MakeHallData extends CommonData {
    private MakeHallPage data;

    public MakeHallPage getData() { return data; }
    public void setData(MakeHallPage data) { this.data = data; }

    public static class MakeHallPage {
        /**
         * Counts tasks across all pages, so it can exceed data.size(): with 45 tasks served 10 at
         * a time, total is 45 while each list holds at most 10.
         */
        private int total;
        private int last_page;
        /**
         * Null until set; handle an empty page and a missing list alike.
         */
        private List<MHTaskBean> data;

        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public int getLast_page() { return last_page; }
        public void setLast_page(int last_page) { this.last_page = last_page; }
        public List<MHTaskBean> getData() { return data; }
        public void setData(List<MHTaskBean> data) { this.data = data; }

        /**
         * utstate 为空表示未领取，number 为剩余名额。
         */
        public static class MHTaskBean {
            private int id;
            private int is_vip;
            private String name;
            private String title;
            private String img;
            private String money_reward;
            /**
             * "Empty" can mean null or "", so a check such as TextUtils.isEmpty covers both forms
             * of an unclaimed task.
             */
            private String utstate;
            /**
             * Zero means no places are left.
             */
            private int number;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public int getIs_vip() { return is_vip; }
            public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public String getMoney_reward() { return money_reward; }
            public void setMoney_reward(String money_reward) { this.money_reward = money_reward; }
            public String getUtstate() { return utstate; }
            public void setUtstate(String utstate) { this.utstate = utstate; }
            public int getNumber() { return number; }
            public void setNumber(int number) { this.number = number; }
        }
    }
}
