/*
 * A functional interface, so callers can pass a lambda that receives the Intent.
 */
package com.solbetia.worklib.view.interfaces;

import android.content.Intent;

/**
 * 通用回调，数据放在 Intent 里回传
 */
public interface TJCallBack {
    void callBack(Intent intent);
}
