/*
 * Response model for the daily picks on the home page. data is a flat list with no paging fields,
 * so the whole list arrives in one reply. Each item carries id, VIP flag, image, name and two
 * reward texts.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 首页每日精选任务（api/tasks/dailySelection）。
 */
public class HomeEveryDayTaskResult extends CommonData {
    private List<HomeEveryDayTask> data;

    public List<HomeEveryDayTask> getData() { return data; }
    public void setData(List<HomeEveryDayTask> data) { this.data = data; }

    public static class HomeEveryDayTask {
        private int id;
        /**
         * VIP flag as a raw int.
         */
        private int is_vip;
        private String img;
        private String name;
        /**
         * Unlike the paged task models, which carry only vip_money_reward, this model has both the
         * normal and the VIP reward as text.
         */
        private String money_reward;
        /**
         * This item has no utstate field, so the claim state cannot be read from this reply.
         */
        private String vip_money_reward;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getIs_vip() { return is_vip; }
        public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getMoney_reward() { return money_reward; }
        public void setMoney_reward(String money_reward) { this.money_reward = money_reward; }
        public String getVip_money_reward() { return vip_money_reward; }
        public void setVip_money_reward(String vip_money_reward) { this.vip_money_reward = vip_money_reward; }
    }
}
