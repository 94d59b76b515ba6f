/*
 * Wraps the list of membership levels. Each entry carries an id, grade, name, title, content,
 * image, and an original and a present price string.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.List;

/**
 * 会员等级列表（api/vips/all）。id：1 周，2 月，3 年；价格为元的字符串，如 "19.90"。
 */
public class VipBeans extends CommonData {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        /**
         * Only ids 1 to 3 are listed above, so the default 0 matches no period.
         */
        private int id;
        private int grade;
        private String name;
        private String title;
        private String content;
        private String img_url;
        private String original_price;
        /**
         * Kept as yuan text, so convert before arithmetic: new BigDecimal("19.90") times 100 gives
         * 1990 fen without the binary rounding a double can add.
         */
        private String present_price;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getGrade() { return grade; }
        public void setGrade(int grade) { this.grade = grade; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getImg_url() { return img_url; }
        public void setImg_url(String img_url) { this.img_url = img_url; }
        public String getOriginal_price() { return original_price; }
        public void setOriginal_price(String original_price) { this.original_price = original_price; }
        public String getPresent_price() { return present_price; }
        public void setPresent_price(String present_price) { this.present_price = present_price; }
    }
}
