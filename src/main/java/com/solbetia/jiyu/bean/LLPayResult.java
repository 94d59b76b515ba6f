/*
 * Holds one nested record with two strings, ret_code and ret_msg.
 */
package com.solbetia.jiyu.bean;

public class LLPayResult {

    public PayResult nameValuePairs;


    public static class PayResult {
        public String ret_code;
        public String ret_msg;
    }

}
