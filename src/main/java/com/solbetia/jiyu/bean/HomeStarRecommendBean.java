/*
 * Pairs an integer id and an integer resource id with a Class reference, set through the
 * three-argument constructor or through setters.
 */
package com.solbetia.jiyu.bean;

public class HomeStarRecommendBean {

    private int id;

    private int gitResouceId;

    /**
     * Raw Class type, so any class is accepted with no compile-time type check; null until set.
     */
    private Class jumpClasses;

    public HomeStarRecommendBean() {
    }

    public HomeStarRecommendBean(int id, int gitResouceId, Class jumpClasses) {
        this.id = id;
        this.gitResouceId = gitResouceId;
        this.jumpClasses = jumpClasses;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGitResouceId() {
        return gitResouceId;
    }

    public void setGitResouceId(int gitResouceId) {
        this.gitResouceId = gitResouceId;
    }

    public Class getJumpClasses() {
        return jumpClasses;
    }

    public void setJumpClasses(Class jumpClasses) {
        this.jumpClasses = jumpClasses;
    }

    @Override
    public String toString() {
        // jumpClasses prints through Class.toString, giving "class " followed by the fully
        // qualified name, or "null" when unset.
        return "HomeStarRecommendBean{" +
                "id=" + id +
                ", gitResouceId=" + gitResouceId +
                ", jumpClasses=" + jumpClasses +
                '}';
    }
}
