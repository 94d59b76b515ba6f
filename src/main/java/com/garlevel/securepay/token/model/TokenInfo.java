/*
 * Holds one token string, read through getToken and not set here.
 */
package com.garlevel.securepay.token.model;

public class TokenInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
