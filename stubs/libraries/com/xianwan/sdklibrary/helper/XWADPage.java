// Stand-in for the XianWan game-task SDK (not served): without its service there are no games,
// so opening its page only says so.
package com.xianwan.sdklibrary.helper;

import com.blankj.utilcode.util.ToastUtils;

public class XWADPage {
    public static void jumpToAD(XWADPageConfig config) {
        ToastUtils.showShort("暂无可玩游戏");
    }
}
