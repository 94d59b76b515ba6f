/*
 * Response model for one page of welfare tasks. data holds last_page and that page's item list.
 * Each item carries display fields, a VIP reward kept as text, random_num and the claim state
 * utstate.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 福利任务的一页。utstate：空为未领取，0 审核失败，1 已领取，3 审核成功，4 审核中。
 */
public class FuLiTaskResult extends CommonData {
    private FuLiTaskData data;

    public FuLiTaskData getData() { return data; }
    public void setData(FuLiTaskData data) { this.data = data; }

    public static class FuLiTaskData {
        /**
         * Number of the final page. A caller that loads page after page can stop once its page
         * number reaches this value.
         */
        private int last_page;
        /**
         * Items of the requested page only, not all pages.
         */
        private List<DataBean> data;

        public int getLast_page() { return last_page; }
        public void setLast_page(int last_page) { this.last_page = last_page; }
        public List<DataBean> getData() { return data; }
        public void setData(List<DataBean> data) { this.data = data; }

        public static class DataBean {
            private int id;
            /**
             * VIP flag as a raw int.
             */
            private int is_vip;
            private String img;
            private String name;
            private String title;
            /**
             * Reward kept as text, so it can be shown without any number conversion.
             */
            private String vip_money_reward;
            private int random_num;
            /**
             * A String rather than an int, so the unclaimed state, which can arrive as empty or
             * null, stays distinct from "0" (review failed). Compare it as text, for example "3"
             * for approved.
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
            public int getRandom_num() { return random_num; }
            public void setRandom_num(int random_num) { this.random_num = random_num; }
            public String getUtstate() { return utstate; }
            public void setUtstate(String utstate) { this.utstate = utstate; }
        }
    }
}
