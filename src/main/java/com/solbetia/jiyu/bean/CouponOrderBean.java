/*
 * Describes one purchased coupon order as goods name, image, two prices and a count. A nested
 * content block uses its style to decide how one and two are shown, and a public qcode field is
 * read without a getter.
 */
package com.solbetia.jiyu.bean;

/**
 * 已购买的优惠券订单。content.style：1 下载链接，2 二维码图片，3 卡号+密码，4 密码。
 */
public class CouponOrderBean {
    private String goods_name;
    private String img;
    private int official_price;
    private int price;
    private int u_count;
    /**
     * May be null; read getStyle only after a null check.
     */
    private ContentBean content;
    /** 二维码大图地址，适配器直接读字段 */
    public String qcode;

    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public int getOfficial_price() { return official_price; }
    public void setOfficial_price(int official_price) { this.official_price = official_price; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public int getU_count() { return u_count; }
    public void setU_count(int u_count) { this.u_count = u_count; }
    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        /**
         * Defaults to 0, which matches none of the styles 1 to 4, so a missing value fits no
         * display form.
         */
        private int style;
        private String one;
        private String two;

        public int getStyle() { return style; }
        public void setStyle(int style) { this.style = style; }
        public String getOne() { return one; }
        public void setOne(String one) { this.one = one; }
        public String getTwo() { return two; }
        public void setTwo(String two) { this.two = two; }
    }
}
