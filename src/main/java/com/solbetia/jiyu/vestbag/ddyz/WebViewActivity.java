package com.solbetia.jiyu.vestbag.ddyz;

/**
 * 网页：extras "title" 为标题，"url" 为地址，与通用网页 views.web.WebViewActivity 相同
 */
public class WebViewActivity extends com.solbetia.jiyu.views.web.WebViewActivity {
}
