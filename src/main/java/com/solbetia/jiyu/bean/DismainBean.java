/*
 * Describes one coupon category by mixing response fields with two view-state fields that the page
 * writes back onto the same object.
 */
package com.solbetia.jiyu.bean;

/**
 * 优惠券分类。select 和 bgType（"up" / "down"）是左侧列表的显示状态，由页面设置。
 */
public class DismainBean {
    private int goods_type_id;
    private String goods_type_name;
    private String discount;
    private String cover;
    private int state;
    /**
     * Defaults to false, and bgType to null, so a new item starts unselected with no background
     * type until the page assigns one.
     */
    private boolean select;
    private String bgType;

    public int getGoods_type_id() { return goods_type_id; }
    public void setGoods_type_id(int goods_type_id) { this.goods_type_id = goods_type_id; }
    public String getGoods_type_name() { return goods_type_name; }
    public void setGoods_type_name(String goods_type_name) { this.goods_type_name = goods_type_name; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public String getBgType() { return bgType; }
    public void setBgType(String bgType) { this.bgType = bgType; }
}
