package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

/**
 * 签到等接口返回的公共部分（code / msg），与 CommonData 相同。
 */
public class BaseBean extends CommonData {
}
