/*
 * Response model for home hot tasks, nested three levels deep: data, then popular, then a page
 * holding last_page and the items. Callers reach the list with getData().getPopular().getData().
 * The item fields match FuLiTaskResult's items, plus an int category.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 首页热门任务（api/tasks/homeTask），分页在 data.popular 里。
 */
public class HomeHotTaskResult extends CommonData {
    private HomeHotTask data;

    public HomeHotTask getData() { return data; }
    public void setData(HomeHotTask data) { this.data = data; }

    public static class HomeHotTask {
        /**
         * popular is the only key read under data. If a reply lacks it, this stays null and the
         * chained getters above fail at this level.
         */
        private PopularBean popular;

        public PopularBean getPopular() { return popular; }
        public void setPopular(PopularBean popular) { this.popular = popular; }

        public static class PopularBean {
            /**
             * Number of the final page of hot tasks; a caller loading more pages can stop once it
             * reaches this value.
             */
            private int last_page;
            /**
             * Items of the requested page only.
             */
            private List<DataBeanX> data;

            public int getLast_page() { return last_page; }
            public void setLast_page(int last_page) { this.last_page = last_page; }
            public List<DataBeanX> getData() { return data; }
            public void setData(List<DataBeanX> data) { this.data = data; }

            /**
             * category 为任务分类（1~5）。
             */
            public static class DataBeanX {
                private int id;
                private int is_vip;
                /**
                 * Category as a raw int. Its range is given in the class comment above.
                 */
                private int category;
                private String img;
                private String name;
                private String title;
                /**
                 * Only the VIP reward is present, as text; there is no normal reward field here.
                 */
                private String vip_money_reward;
                private int random_num;
                /**
                 * Claim state as text, so that an empty value stays distinct from a numeric code.
                 */
                private String utstate;

                public int getId() { return id; }
                public void setId(int id) { this.id = id; }
                public int getIs_vip() { return is_vip; }
                public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
                public int getCategory() { return category; }
                public void setCategory(int category) { this.category = category; }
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
}
