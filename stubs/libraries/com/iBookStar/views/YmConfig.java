// Stand-in for the iBookStar reader SDK (not served): without its service there are no books, so
// opening the reader only says so.
package com.iBookStar.views;

import com.blankj.utilcode.util.ToastUtils;

public class YmConfig {
    public static void setTitleBarColors(int background, int text) { }

    public static void setOutUserId(String userId) { }

    public static void openReader() {
        ToastUtils.showShort("暂无可读书籍");
    }
}
