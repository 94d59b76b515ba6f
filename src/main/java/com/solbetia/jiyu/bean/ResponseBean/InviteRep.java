/*
 * Carries an account summary as plain mutable fields: contact text, amount fields held as Strings,
 * integer flags and levels, and a text due time. Nothing is validated or computed; each setter
 * stores its argument and each getter returns it unchanged. There is no equals or hashCode, so two
 * instances with identical values are still unequal and hash by identity. Unlike the ranking and
 * detail holders, it does not implement Serializable.
 */
package com.solbetia.jiyu.bean.ResponseBean;

public class InviteRep {

    private String phone;
    private String name;
    private String avatar;
    /**
     * income_total, income_today, withdrawal and the later income_invite, income_task,
     * first_essential and vip_reward all stay as text. Nothing here parses them, so a value like
     * "12.50" comes back exactly as set, and any summing or comparing of amounts must be done by
     * the caller after parsing.
     */
    private String income_total;
    private String income_today;
    private String withdrawal;
    /**
     * The int fields grade, has_bank, red_bag and from_type default to 0 when never set, and no
     * range or allowed values are enforced.
     */
    private int grade;
    private int has_bank;
    private int red_bag;
    private String income_invite;
    private String income_task;
    /**
     * grade_due_time is free text with no enforced format.
     */
    private String grade_due_time;
    private int from_type;
    private String first_essential;
    private String vip_reward;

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

    public String getIncome_total() {
        return income_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }

    public String getIncome_today() {
        return income_today;
    }

    public void setIncome_today(String income_today) {
        this.income_today = income_today;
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

    public String getGrade_due_time() {
        return grade_due_time;
    }

    public void setGrade_due_time(String grade_due_time) {
        this.grade_due_time = grade_due_time;
    }

    public int getFrom_type() {
        return from_type;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public String getFirst_essential() {
        return first_essential;
    }

    public void setFirst_essential(String first_essential) {
        this.first_essential = first_essential;
    }

    public String getVip_reward() {
        return vip_reward;
    }

    public void setVip_reward(String vip_reward) {
        this.vip_reward = vip_reward;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields in declaration order. String fields are wrapped in single
        // quotes and ints are not, and a null String appears as 'null' because string
        // concatenation turns null into that text.
        return "InviteRep{" +
                "phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", income_total='" + income_total + '\'' +
                ", income_today='" + income_today + '\'' +
                ", withdrawal='" + withdrawal + '\'' +
                ", grade=" + grade +
                ", has_bank=" + has_bank +
                ", red_bag=" + red_bag +
                ", income_invite='" + income_invite + '\'' +
                ", income_task='" + income_task + '\'' +
                ", grade_due_time='" + grade_due_time + '\'' +
                ", from_type=" + from_type +
                ", first_essential='" + first_essential + '\'' +
                ", vip_reward='" + vip_reward + '\'' +
                '}';
    }
}
