/*
 * Response model for newcomer tasks. data wraps one more data list. The model has no last_page,
 * unlike the paged task models, so it reads a single list.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 新人任务。
 */
public class NewUserTaskResult extends CommonData {
    private DataBeanX data;

    public DataBeanX getData() { return data; }
    public void setData(DataBeanX data) { this.data = data; }

    public static class DataBeanX {
        private List<NewUserTask> data;

        public List<NewUserTask> getData() { return data; }
        public void setData(List<NewUserTask> data) { this.data = data; }

        public static class NewUserTask {
            /**
             * Items carry no id field, unlike the other task models.
             */
            private String name;
            /**
             * Reward kept as text, as sent.
             */
            private String vip_money_reward;
            /**
             * End time as text; callers parse it if they need a countdown.
             */
            private String newcomer_end_time;
            /**
             * Claim state as text, so that an empty value stays distinct from a numeric code.
             */
            private String utstate;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getVip_money_reward() { return vip_money_reward; }
            public void setVip_money_reward(String vip_money_reward) { this.vip_money_reward = vip_money_reward; }
            public String getNewcomer_end_time() { return newcomer_end_time; }
            public void setNewcomer_end_time(String newcomer_end_time) { this.newcomer_end_time = newcomer_end_time; }
            public String getUtstate() { return utstate; }
            public void setUtstate(String utstate) { this.utstate = utstate; }
        }
    }
}
