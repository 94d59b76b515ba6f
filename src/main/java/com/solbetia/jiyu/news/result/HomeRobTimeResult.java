/*
 * Response model for the current grab session. data holds a start time and an end time as text.
 */
package com.solbetia.jiyu.news.result;

/**
 * 抢任务场次（api/tasks/start_time），时间为 "HH:mm:ss"。
 */
public class HomeRobTimeResult extends CommonData {
    private HomeRobTime data;

    public HomeRobTime getData() { return data; }
    public void setData(HomeRobTime data) { this.data = data; }

    public static class HomeRobTime {
        /**
         * Both ends are strings, so callers must parse them, for example "10:00:00", before
         * comparing them with the clock.
         */
        private String start_time;
        private String end_time;

        public String getStart_time() { return start_time; }
        public void setStart_time(String start_time) { this.start_time = start_time; }
        public String getEnd_time() { return end_time; }
        public void setEnd_time(String end_time) { this.end_time = end_time; }
    }
}
