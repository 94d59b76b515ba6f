/*
 * Holds a user's detail figures as eighteen mutable, Serializable fields, filled either through
 * setters or through one all-argument constructor. Types are mixed: most amount fields are
 * Strings, while income_today and can_withdrawal are floats, so only those two can be used in
 * arithmetic directly. unique_one and share_reward are declared among the methods rather than with
 * the other fields, which Java allows with no effect on initialisation. There is no equals or
 * hashCode, so equality is identity.
 */
package com.solbetia.jiyu.bean.ResponseBean;

import java.io.Serializable;

//用户详情model
public class UserInfoRep implements Serializable {

    private String phone;
    private String name;
    private String avatar;
    private int has_bank;
    private int red_bag;
    private String income_total;
    private String income_invite;
    private String income_task;
    private String withdrawal;
    private int grade;
    private String grade_due_time;
    /**
     * hasPwd, like the other int flags here, defaults to 0 and has no enforced range.
     */
    private int hasPwd;
    /**
     * These floats have a 24-bit significand, so large amounts lose precision: 16777217 stored
     * here reads back as 16777216.
     */
    private float income_today;
    private float can_withdrawal;
    private String gradeName;
    private int has_alipay;

    public int getHas_alipay() {
        return has_alipay;
    }

    public void setHas_alipay(int has_alipay) {
        this.has_alipay = has_alipay;
    }

    public int getUnique_one() {
        return unique_one;
    }

    public void setUnique_one(int unique_one) {
        this.unique_one = unique_one;
    }

    /**
     * Declared after its accessors; field order in the class body does not matter, and like the
     * other ints it starts at 0.
     */
    private int unique_one;

    public int getShare_reward() {
        return share_reward;
    }

    public void setShare_reward(int share_reward) {
        this.share_reward = share_reward;
    }

    /**
     * share_reward also sits between methods and defaults to 0; the constructor sets it sixth,
     * right after red_bag.
     */
    private int share_reward;


    /**
     * Leaves Strings null, ints 0 and floats 0.0.
     */
    public UserInfoRep() {

    }

    /**
     * Sets all eighteen fields, but in an order that differs from their declarations: share_reward
     * comes sixth, and has_alipay and unique_one come last. Callers must follow this parameter
     * order, since adjacent same-typed parameters such as has_alipay and unique_one, or
     * income_today and can_withdrawal, can be swapped without a compile error.
     */
    public UserInfoRep(String phone, String name, String avatar, int has_bank, int red_bag, int share_reward, String income_total, String income_invite, String income_task, String withdrawal, int grade, String grade_due_time, int hasPwd, float income_today, float can_withdrawal, String gradeName, int has_alipay, int unique_one) {
        this.phone = phone;
        this.name = name;
        this.avatar = avatar;
        this.has_bank = has_bank;
        this.red_bag = red_bag;
        this.share_reward = share_reward;
        this.income_total = income_total;
        this.income_invite = income_invite;
        this.income_task = income_task;
        this.withdrawal = withdrawal;
        this.grade = grade;
        this.grade_due_time = grade_due_time;
        this.hasPwd = hasPwd;
        this.income_today = income_today;
        this.can_withdrawal = can_withdrawal;
        this.gradeName = gradeName;
        this.has_alipay = has_alipay;
        this.unique_one = unique_one;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHas_bank() {
        return has_bank;
    }

    public void setHas_bank(int has_bank) {
        this.has_bank = has_bank;
    }

    public int getRed_bag() {
        return red_bag;
    }

    public void setRed_bag(int red_bag) {
        this.red_bag = red_bag;
    }

    public String getIncome_total() {
        return income_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }

    public String getIncome_invite() {
        return income_invite;
    }

    public void setIncome_invite(String income_invite) {
        this.income_invite = income_invite;
    }

    public String getIncome_task() {
        return income_task;
    }

    public void setIncome_task(String income_task) {
        this.income_task = income_task;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(String withdrawal) {
        this.withdrawal = withdrawal;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGrade_due_time() {
        return grade_due_time;
    }

    public void setGrade_due_time(String grade_due_time) {
        this.grade_due_time = grade_due_time;
    }

    public int getHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(int hasPwd) {
        this.hasPwd = hasPwd;
    }

    public float getIncome_today() {
        return income_today;
    }

    public void setIncome_today(float income_today) {
        this.income_today = income_today;
    }

    public float getCan_withdrawal() {
        return can_withdrawal;
    }

    public void setCan_withdrawal(float can_withdrawal) {
        this.can_withdrawal = can_withdrawal;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    @Override
    public String toString() {
        // Prints fifteen of the eighteen fields; has_alipay, unique_one and share_reward are not
        // included, so their values never show in this text. Floats print without quotes in their
        // usual decimal form, for example 12.5.
        return "UserInfoRep{" +
                "phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", has_bank=" + has_bank +
                ", red_bag=" + red_bag +
                ", income_total='" + income_total + '\'' +
                ", income_invite='" + income_invite + '\'' +
                ", income_task='" + income_task + '\'' +
                ", withdrawal='" + withdrawal + '\'' +
                ", grade=" + grade +
                ", grade_due_time='" + grade_due_time + '\'' +
                ", hasPwd=" + hasPwd +
                ", income_today=" + income_today +
                ", can_withdrawal=" + can_withdrawal +
                ", gradeName='" + gradeName + '\'' +
                '}';
    }
}
