/*
 * Holds one Data record beside inherited BaseBean fields; Data carries an id, a sign count, a
 * seven-day count, a list of per-date SignData entries and a RewardStatus with three integer
 * values. Fields are package-private, so code in the same package can read and write them without
 * the accessors. No getter supplies a default, so an unset list or nested record reads back as
 * null and an unset int as 0.
 */
package com.solbetia.jiyu.bean;

import java.util.List;

public class SignDataBean extends BaseBean {

    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        String id;
        /**
         * Stored as a String while seven_sign_count is an int, so numeric use needs parsing;
         * Integer.parseInt throws on null or non-digit text.
         */
        String sign_count;
        int seven_sign_count;
        List<SignData> sign_date;
        RewardStatus reward_status;

        public int getSeven_sign_count() {
            return seven_sign_count;
        }

        public void setSeven_sign_count(int seven_sign_count) {
            this.seven_sign_count = seven_sign_count;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSign_count() {
            return sign_count;
        }

        public void setSign_count(String sign_count) {
            this.sign_count = sign_count;
        }

        public void setSign_date(List<SignData> sign_date) {
            this.sign_date = sign_date;
        }

        /**
         * Returns the stored list itself, so a caller that changes it changes this Data.
         */
        public List<SignData> getSign_date() {
            return sign_date;
        }

        public RewardStatus getReward_status() {
            return reward_status;
        }

        public void setReward_status(RewardStatus reward_status) {
            this.reward_status = reward_status;
        }

        public static class RewardStatus {

            int seven_days;
            int fifteen_days;

            public int getSeven_days() {
                return seven_days;
            }

            public void setSeven_days(int seven_days) {
                this.seven_days = seven_days;
            }

            public int getFifteen_days() {
                return fifteen_days;
            }

            public void setFifteen_days(int fifteen_days) {
                this.fifteen_days = fifteen_days;
            }

            public int getFull_work_attendance() {
                return full_work_attendance;
            }

            public void setFull_work_attendance(int full_work_attendance) {
                this.full_work_attendance = full_work_attendance;
            }

            /**
             * Declared after its accessors; Java lets members refer to fields declared later in
             * the class, so this placement has no effect.
             */
            int full_work_attendance;
        }

        public static class SignData {

            /**
             * Each entry's date, state and gold_coin are plain ints that default to 0.
             */
            int date;
            int state;
            int gold_coin;

            public int getDate() {
                return date;
            }

            public void setDate(int date) {
                this.date = date;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getGold_coin() {
                return gold_coin;
            }

            public void setGold_coin(int gold_coin) {
                this.gold_coin = gold_coin;
            }
        }
    }
}
