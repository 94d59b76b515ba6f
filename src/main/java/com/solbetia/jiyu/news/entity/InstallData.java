/*
 * Holds an invite code, a red-package amount and a channel as plain mutable fields, each with its
 * own getter and setter.
 */
package com.solbetia.jiyu.news.entity;

public class InstallData {


    private String inviteCode;
    /**
     * A primitive int, so an amount that was never set reads as zero rather than null.
     */
    private int redPackage;
    private String channel;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getRedPackage() {
        return redPackage;
    }

    public void setRedPackage(int redPackage) {
        this.redPackage = redPackage;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
