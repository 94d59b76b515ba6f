/*
 * Nests several task records and one reward record under a single data field; all members are
 * public and read directly.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

public class HWelfareData extends CommonData {

    public HWelfareBean data;

    public static class HWelfareBean {

        public SNBean twenty_one_category_task;
        public SNBean twenty_xianwan_task;
        public SNBean sign_fifteen_days_reward;
        public SNBean twenty_friends;
        public RewardBean whether_one_hundred_reward;
        /**
         * Primitive ints default to 0, so an absent value reads the same as zero.
         */
        public int num;

        public static class SNBean {
            public int state;
            public int num;
        }

        public static class RewardBean {
            public int one_thousand_gold_coins;
            public int one_hundred_reward;
            public int three_thousand_gold_coins;
        }
    }
}
