/*
 * Response model for grab tasks. data is a list of sessions, each with a start time, an end time
 * and its own task list. Callers walk the sessions first, then each session's data list. The item
 * fields match the paged task items, except that there is no random_num.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 抢任务：每个场次（time 到 end_time）及其任务。
 */
public class RobTaskResult extends CommonData {
    private List<RobTaskData> data;

    public List<RobTaskData> getData() { return data; }
    public void setData(List<RobTaskData> data) { this.data = data; }

    public static class RobTaskData {
        /**
         * Session start as text. Like end_time, it must be parsed before comparing it with the
         * clock.
         */
        private String time;
        private String end_time;
        /**
         * Tasks for this session only. Each session carries its own list, so the same task can
         * appear in more than one session.
         */
        private List<RobTask> data;

        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getEnd_time() { return end_time; }
        public void setEnd_time(String end_time) { this.end_time = end_time; }
        public List<RobTask> getData() { return data; }
        public void setData(List<RobTask> data) { this.data = data; }

        public static class RobTask {
            /**
             * Task id as an int.
             */
            private int id;
            /**
             * VIP flag as a raw int.
             */
            private int is_vip;
            private String img;
            private String name;
            private String title;
            /**
             * Only the VIP reward is present, as text.
             */
            private String vip_money_reward;
            /**
             * Claim state as text, so that an empty value stays distinct from a numeric code.
             */
            private String utstate;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public int getIs_vip() { return is_vip; }
            public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getVip_money_reward() { return vip_money_reward; }
            public void setVip_money_reward(String vip_money_reward) { this.vip_money_reward = vip_money_reward; }
            public String getUtstate() { return utstate; }
            public void setUtstate(String utstate) { this.utstate = utstate; }
        }
    }
}
