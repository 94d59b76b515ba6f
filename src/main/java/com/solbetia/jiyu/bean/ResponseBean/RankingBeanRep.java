/*
 * Holds one user's ranking figures as eleven mutable fields with value-based equality, so two
 * instances built from the same data compare equal and can be deduplicated in a HashSet or used as
 * HashMap keys. equals and hashCode read the same eleven fields, which keeps the rule that equal
 * objects share a hash. Every field has a setter, so changing a field of an instance already
 * stored in a hash-based collection changes its hash, and the collection may then fail to find it.
 */
package com.solbetia.jiyu.bean.ResponseBean;

import java.io.Serializable;
import java.util.Objects;

//用户排名model
public class RankingBeanRep implements Serializable {

    /**
     * agent_id takes part in equals and hashCode like every other field, so two rows with the same
     * agent_id but different income text are not equal.
     */
    private int agent_id;
    private String phone;
    private String name;
    private String avatar;
    private int has_bank;
    private String income_total;
    private String income_today;
    private String income_invite;
    private String income_task;
    private String withdrawal;
    private int grade;

    /**
     * Leaves each String null and each int 0; values then arrive through the setters.
     */
    public RankingBeanRep() {

    }

    /**
     * Assigns every field from its parameter. The eight String parameters are positional, so
     * swapping, say, income_today and income_invite at a call site still compiles and silently
     * stores each value in the other's field.
     */
    public RankingBeanRep(int agent_id, String phone, String name, String avatar, int has_bank, String income_total, String income_today, String income_invite, String income_task, String withdrawal, int grade) {
        this.agent_id = agent_id;
        this.phone = phone;
        this.name = name;
        this.avatar = avatar;
        this.has_bank = has_bank;
        this.income_total = income_total;
        this.income_today = income_today;
        this.income_invite = income_invite;
        this.income_task = income_task;
        this.withdrawal = withdrawal;
        this.grade = grade;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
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

    @Override
    public boolean equals(Object o) {
        // The identity check short-circuits self-comparison. Using getClass rather than instanceof
        // means a subclass instance is never equal to a plain RankingBeanRep.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RankingBeanRep that = (RankingBeanRep) o;
        // Ints are compared with == and Strings with Objects.equals, which treats two nulls as
        // equal: two beans whose phone is null and whose other fields match are equal.
        return agent_id == that.agent_id &&
                has_bank == that.has_bank &&
                grade == that.grade &&
                Objects.equals(phone, that.phone) &&
                Objects.equals(name, that.name) &&
                Objects.equals(avatar, that.avatar) &&
                Objects.equals(income_total, that.income_total) &&
                Objects.equals(income_today, that.income_today) &&
                Objects.equals(income_invite, that.income_invite) &&
                Objects.equals(income_task, that.income_task) &&
                Objects.equals(withdrawal, that.withdrawal);
    }

    @Override
    public int hashCode() {
        return Objects.hash(agent_id, phone, name, avatar, has_bank, income_total, income_today, income_invite, income_task, withdrawal, grade);
    }

    /**
     * Lists all eleven fields, quoting Strings in single quotes and printing ints bare.
     */
    @Override
    public String toString() {
        return "RankingBeanRep{" +
                "agent_id=" + agent_id +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", has_bank=" + has_bank +
                ", income_total='" + income_total + '\'' +
                ", income_today='" + income_today + '\'' +
                ", income_invite='" + income_invite + '\'' +
                ", income_task='" + income_task + '\'' +
                ", withdrawal='" + withdrawal + '\'' +
                ", grade=" + grade +
                '}';
    }
}
