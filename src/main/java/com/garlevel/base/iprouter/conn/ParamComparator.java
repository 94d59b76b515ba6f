/*
 * Orders sign-string parameters by name with String.compareTo, which is case-sensitive, so "Zip"
 * sorts before "amount".
 */
package com.garlevel.base.iprouter.conn;

import android.util.Pair;

import java.util.Comparator;

/**
 * 签名串参数按参数名排序
 */
public class ParamComparator implements Comparator<Pair<String, String>> {
    @Override
    public int compare(Pair<String, String> a, Pair<String, String> b) {
        return a.first.compareTo(b.first);
    }
}
