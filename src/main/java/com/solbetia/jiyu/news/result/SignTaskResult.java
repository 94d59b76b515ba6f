/*
 * Response model for the sign-in page. data holds two lists: one-off newbie tasks and repeatable
 * daily tasks. Both item types share name, title, img_url and an int state, and differ in their
 * counters. The newbie items carry one num, while the daily items carry reward and completed/total
 * progress.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 签到页的新手任务与每日任务；state 为领取状态。
 */
public class SignTaskResult extends CommonData {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Newbie task list; each item's num is its only counter.
         */
        private List<SignNewbieTaskBean> sign_newbie_task;
        /**
         * Daily task list; each item carries progress and its reward.
         */
        private List<DailyTasksBean> daily_tasks;

        public List<SignNewbieTaskBean> getSign_newbie_task() { return sign_newbie_task; }
        public void setSign_newbie_task(List<SignNewbieTaskBean> sign_newbie_task) { this.sign_newbie_task = sign_newbie_task; }
        public List<DailyTasksBean> getDaily_tasks() { return daily_tasks; }
        public void setDaily_tasks(List<DailyTasksBean> daily_tasks) { this.daily_tasks = daily_tasks; }

        public static class SignNewbieTaskBean {
            private String name;
            private String title;
            private String img_url;
            /**
             * Raw int taken as sent; this model gives it no unit.
             */
            private int num;
            /**
             * Claim state as a raw int; unlike utstate in the task models, this can never be
             * empty.
             */
            private int state;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getImg_url() { return img_url; }
            public void setImg_url(String img_url) { this.img_url = img_url; }
            public int getNum() { return num; }
            public void setNum(int num) { this.num = num; }
            public int getState() { return state; }
            public void setState(int state) { this.state = state; }
        }

        /**
         * completed / total 为完成进度，reward 为奖励金币。
         */
        public static class DailyTasksBean {
            private String name;
            private String title;
            private String img_url;
            /**
             * Reward as an int, not text, unlike the task models' reward strings.
             */
            private int reward;
            /**
             * Progress is two ints, completed over total: completed 2 and total 5 reads as 2/5.
             * Callers dividing them must guard against total being 0.
             */
            private int completed;
            private int total;
            /**
             * Claim state as a raw int.
             */
            private int state;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getImg_url() { return img_url; }
            public void setImg_url(String img_url) { this.img_url = img_url; }
            public int getReward() { return reward; }
            public void setReward(int reward) { this.reward = reward; }
            public int getCompleted() { return completed; }
            public void setCompleted(int completed) { this.completed = completed; }
            public int getTotal() { return total; }
            public void setTotal(int total) { this.total = total; }
            public int getState() { return state; }
            public void setState(int state) { this.state = state; }
        }
    }
}
