package com.solbetia.jiyu.vestbag.job.bean;

import com.solbetia.jiyu.news.result.CommonData;

/**
 * 兼职包注册（api/auth/register）的结果。
 */
public class RegisterDataBean extends CommonData {
}
