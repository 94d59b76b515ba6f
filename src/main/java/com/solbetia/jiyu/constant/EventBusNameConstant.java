package com.solbetia.jiyu.constant;

/**
 * Defines string tags that identify events passed between screens. Only the string values matter
 * when a tag is matched, so a new tag needs a value not yet used here. Values mix upper and lower
 * case, and a string comparison by equals is case-sensitive, so "vip_success" and "VIP_SUCCESS"
 * would be different tags.
 */
public class EventBusNameConstant {

    /**
     * Differs from EB_VIP_SUBSCRIPT_SUCCESS, whose value is vip_subscrip_success, so the two are
     * separate tags.
     */
    public static final String VIP_SUCCESS="vip_success";
    //跳转到首页Fragment界面
    public static final String EB_TO_HOME_FRAGMENT="EB_TO_HOME_FRAGMENT";
    //跳转到兼职任务界面的标签
    public static final String EB_TO_JOB_TASK_FRAGMENT = "change_user_nickname";
    //跳转到赚钱大厅的标签Fragment
    public static final String EB_TO_MAKEHALL_FRAGMENT = "EB_TO_MAKEHALL_FRAGMENT";

    //首页点击赚钱 调转到特定activity标签
    public static final String EB_HOME_GO_TO_MAKE_MONEY = "event_home_go_to_make_money_fragment";

    /**
     * UPDATE_HEADER and UPDATE_NICK_NAME are separate tags from UPDATE_USER_INFO and
     * EB_CHANGE_USER_NICKNAME.
     */
    public static final String UPDATE_HEADER="update_header";

    public static final String UPDATE_NICK_NAME="update_nick_name";

    //VIP订阅成功
    public static final String EB_VIP_SUBSCRIPT_SUCCESS = "vip_subscrip_success";
    //登录成功 更新用户信息
    public static final String LOGIN_USER_INFO = "login_user_info";
    //跳转到首页赚钱大厅的标签
    public static final String EB_TO_TASK_FRAGMENT = "jump_to_task_fragment";

    //跳转到首页商城的标签
    public static final String EB_TO_SHOPPING_FRAGMENT="jump_to_shopping_fragment";
    //跳转到签到查看任务界面
    public static final String EB_TO_SIGNIN_FRAGMENT = "jump_to_signin_fragment_from_hundred";
    //跳转到首页邀请页面的标签
    public static final String EB_TO_INVITE_FRAGMENT="jump_to_invite_fragment";

    //绑卡结果的EventBus消息
    public static final String EB_BIND_CARD_RESULT = "bind_card_result";

    /**
     * The two new-hand guide tags have different values, so posting one does not match a receiver
     * waiting for the other.
     */
    public static final String EB_FROM_NEWHANDGUIDE_SHAKE="eb_from_newhandguide_shake";

    public static final String EB_FROM_NEWHANDGUIDE="from_newhand_guide";

    /**
     * Two separate values for the two-yuan red packet; a sender and a receiver must use the same
     * one of them.
     */
    public static final String EB_TWO_YUAN_NEW_USER_REDPACKET = "new_user_two_yuan_red_packet_get_successful";
    public static final String EB_TWO_YUAN_RED_PACKET_GET_SUCCESS = "two_yuan_red_packet_get_success";
    //赚钱大厅退回来的fragment
    public static final String EB_MAE_MONEY_FRAGMENT_JUMP = "make_money_fragment_jump";
    //赚钱大厅回到activity
    public static final String EB_MAE_MONEY_FRAGMENT_JUMP_TELL_AVT = "make_money_fragment_jump_tell_act";

    //改变用户名称
    public static final String EB_CHANGE_USER_NICKNAME = "change_user_nickname";
    //改变主页tab
    public static final String EB_CHANGE_HOME_TAB_MINE = "change_home_page_tab";
    //任务列表 一般任务和强制任务是否能交叉做
    public static final String EB_TASK_CANNOT_DO_WITH_NORMAL = "event_task_cannot_do_with_normal";
    //升级红包开启
    public static final String RED_PACKAGE_SHOW = "RED_PACKAGE_SHOW";
    //商城关闭
    public static final String MALL_CLOSE = "mall_close";
    //升级红包关闭
    public static final String RED_PACKAGE_CLOSE = "RED_PACKAGE_CLOSE";
    //更新用户信息
    public static final String UPDATE_USER_INFO = "update_user_info";

}
