/*
 * Holds one parsed page of tasks: `data` wraps a TaskProgress, which carries `last_page` for
 * paging and a list of DataBean rows. Each row is a flat set of display values, with money amounts
 * and the timestamp kept as text. Nothing here parses, checks or pages; callers decide from
 * `last_page` whether more pages exist.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 进行中 / 我的任务的一页；insert_bonus 为获得的奖金，error 为审核失败原因。
 */
public class TaskProgressResult extends CommonData {
    private TaskProgress data;

    public TaskProgress getData() { return data; }
    public void setData(TaskProgress data) { this.data = data; }

    public static class TaskProgress {
        /**
         * Compare the requested page number with this to know whether more pages exist; for
         * example, requesting page 3 when `last_page` is 3 means the end has been reached.
         */
        private int last_page;
        /**
         * Holds the rows of this page only, not an accumulated list; it stays null unless set.
         */
        private List<DataBean> data;

        public int getLast_page() { return last_page; }
        public void setLast_page(int last_page) { this.last_page = last_page; }
        public List<DataBean> getData() { return data; }
        public void setData(List<DataBean> data) { this.data = data; }

        public static class DataBean {
            private int id;
            private String img;
            private String name;
            private String title;
            private String vip_money_reward;
            private int random_num;
            private String insert_bonus;
            /**
             * Raw text from the reply. No date parsing happens here, so formatting it for display
             * is up to the caller.
             */
            private String updated_at;
            private String error;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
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
            public String getInsert_bonus() { return insert_bonus; }
            public void setInsert_bonus(String insert_bonus) { this.insert_bonus = insert_bonus; }
            public String getUpdated_at() { return updated_at; }
            public void setUpdated_at(String updated_at) { this.updated_at = updated_at; }
            public String getError() { return error; }
            public void setError(String error) { this.error = error; }
        }
    }
}
