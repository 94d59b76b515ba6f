/*
 * Shared string constants for the secure-pay package.
 */
package com.garlevel.securepay.token;

public class SecurePayConstants {
    /** MoreActivity 的 "type"：更多页 */
    public static final String WEBVIEW_URL_TYPE_MORE = "more";
}
