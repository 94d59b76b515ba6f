/*
 * Describes one membership plan with id, name, current price, struck-through original price, two
 * description lines and two display flags.
 */
package com.solbetia.jiyu.bean;

/**
 * 会员套餐（api/vip/show）。info 为划线原价，hot / selected 为 1 时显示火标 / 默认选中。
 */
public class VIPInfoBean {
    private int id;
    private String name;
    private String price;
    private String info;
    private String desc;
    private String desc2;
    /**
     * Only 1 turns either flag on; the default 0 and any other value leave the badge hidden and
     * the plan unselected.
     */
    private int hot;
    private int selected;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getDesc2() { return desc2; }
    public void setDesc2(String desc2) { this.desc2 = desc2; }
    public int getHot() { return hot; }
    public void setHot(int hot) { this.hot = hot; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
}
