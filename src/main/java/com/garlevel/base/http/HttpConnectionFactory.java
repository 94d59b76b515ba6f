/*
 * Opens an HTTP connection with a 15-second connect timeout and a 30-second read timeout; nothing
 * is sent until the caller writes or reads.
 */
package com.garlevel.base.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionFactory {
    public static HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        return conn;
    }
}
