/*
 * UI texts kept as static final String literals, which Java inlines into callers at compile time,
 * so changes need those callers rebuilt.
 */
package com.garlevel.securepay.token.model;

/**
 * SDK 页面文字（页面由代码生成，不用资源）
 */
public class StringRes {
    public static final String cardManageTitle = "银行卡管理";
    public static final String unbindText = "是否解除绑定该银行卡？";
    public static final String deleteCardTip = "解除绑定后将不能再用该卡支付，确定删除？";
    public static final String unbindingTip = "正在解除绑定...";
    public static final String verifyText = "验证";
    public static final String confirmText = "确定";
    public static final String cancelText = "取消";
}
