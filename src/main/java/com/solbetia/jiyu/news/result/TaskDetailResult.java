/*
 * Holds the parsed reply of the task-detail request. It extends CommonData and adds `data`, which
 * wraps one TaskDetail. TaskDetail keeps the task's header values, its list of ContentBean steps
 * and an optional SubmitContent with what was handed in. ContentBean mixes values that come with
 * the step (step, type, content) with values the page sets afterwards (index, last, other, phone).
 * Every field is a plain mutable value with a matching getter and setter, and nothing here checks
 * or converts values.
 */
package com.solbetia.jiyu.news.result;

import java.util.List;

/**
 * 任务详情（api/tasks/getUserTid）。utstate 为空表示未领取，否则 0 审核失败，1 进行中，3 已完成，4 审核中。
 */
public class TaskDetailResult extends CommonData {
    /**
     * Stays null unless set, so callers reading getData() must handle null before using the
     * detail.
     */
    private TaskDetail data;

    public TaskDetail getData() { return data; }
    public void setData(TaskDetail data) { this.data = data; }

    public static class TaskDetail {
        private int id;
        private int grade;
        /**
         * Kept as a String rather than an int so the unclaimed state can be told apart as an empty
         * value; compare it with string literals such as "1", not with numbers.
         */
        private String utstate;
        private String img;
        private String name;
        private String title;
        /**
         * Both reward amounts are text, so any comparison or sum needs parsing first; this class
         * does no arithmetic on them.
         */
        private String money_reward;
        private String vip_money_reward;
        private String tasks_statement;
        /**
         * One string per small logo image; it stays null unless set, so check it before iterating.
         */
        private List<String> small_logo;
        /**
         * The index stored on each bean is separate from its position in this list and is only
         * meaningful once the page has set it.
         */
        private List<ContentBean> content;
        /**
         * Stays null unless set, and readers should treat null as no submitted material.
         */
        private SubmitContent submit_content;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getGrade() { return grade; }
        public void setGrade(int grade) { this.grade = grade; }
        public String getUtstate() { return utstate; }
        public void setUtstate(String utstate) { this.utstate = utstate; }
        public String getImg() { return img; }
        public void setImg(String img) { this.img = img; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getMoney_reward() { return money_reward; }
        public void setMoney_reward(String money_reward) { this.money_reward = money_reward; }
        public String getVip_money_reward() { return vip_money_reward; }
        public void setVip_money_reward(String vip_money_reward) { this.vip_money_reward = vip_money_reward; }
        public String getTasks_statement() { return tasks_statement; }
        public void setTasks_statement(String tasks_statement) { this.tasks_statement = tasks_statement; }
        public List<String> getSmall_logo() { return small_logo; }
        public void setSmall_logo(List<String> small_logo) { this.small_logo = small_logo; }
        public List<ContentBean> getContent() { return content; }
        public void setContent(List<ContentBean> content) { this.content = content; }
        public SubmitContent getSubmit_content() { return submit_content; }
        public void setSubmit_content(SubmitContent submit_content) { this.submit_content = submit_content; }

        /**
         * 一个任务步骤：type "0" 为文字，"1" 为图片地址。index、last、other、phone 由页面设置，用于编号和补充资料 / 手机号步骤。
         */
        public static class ContentBean {
            private String step;
            private String type;
            private String content;
            /**
             * index, last, other and phone are not tied to step or type; they hold 0 and false
             * until the page sets them.
             */
            private int index;
            private boolean last;
            private boolean other;
            private boolean phone;

            /**
             * Declaring the two-argument constructor removes Java's implicit default one, so this
             * explicit empty constructor keeps no-argument creation possible.
             */
            public ContentBean() {
            }

            /**
             * Builds a step from its text and number alone: type and content stay null and the
             * three flags stay false. For example, new ContentBean(text, 2) yields index 2 with
             * last, other and phone all false.
             */
            public ContentBean(String step, int index) {
                this.step = step;
                this.index = index;
            }

            public String getStep() { return step; }
            public void setStep(String step) { this.step = step; }
            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public int getIndex() { return index; }
            public void setIndex(int index) { this.index = index; }
            public boolean isLast() { return last; }
            public void setLast(boolean last) { this.last = last; }
            public boolean isOther() { return other; }
            public void setOther(boolean other) { this.other = other; }
            public boolean isPhone() { return phone; }
            public void setPhone(boolean phone) { this.phone = phone; }
        }

        /**
         * 已提交的资料：img 为逗号分隔的图片地址，data 为补充资料。
         */
        public static class SubmitContent {
            private String img;
            private String phone;
            private String data;

            public String getImg() { return img; }
            public void setImg(String img) { this.img = img; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public String getData() { return data; }
            public void setData(String data) { this.data = data; }
        }
    }
}
