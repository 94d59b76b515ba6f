/*
 * Carries one event as a name, an optional typed payload and a result code, through plain getters
 * and setters. The code field accepts any Enum, but only ResultType.SUCCESSS makes isSuccess()
 * return true.
 */
package com.solbetia.jiyu.helper;

public class EventBusHelper<T> {
    private String eventName;
    private T eventResultData;
    private Enum resultCode;

    public EventBusHelper() {

    }

    public EventBusHelper(String eventName) {
        this.eventName = eventName;
    }

    public EventBusHelper(String eventName, T data, Enum resultCode) {
        this.eventName = eventName;
        this.eventResultData = data;
        this.resultCode = resultCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public T getEventResultData() {
        return eventResultData;
    }

    public void setEventResultData(T eventResultData) {
        this.eventResultData = eventResultData;
    }

    public Enum getResultCode() {
        return resultCode;
    }

    public void setResultCode(Enum resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess() {
        // Compares by identity, which is how enum constants match, so a null code or a constant
        // from another enum gives false.
        return resultCode != null && resultCode == ResultType.SUCCESSS;
    }

    public enum ResultType {
        SUCCESSS, FAILED,ERROR,START,IGNORED
    }

}
