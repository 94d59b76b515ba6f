/*
 * Shows a web page in an embedded WebView whose address is fetched from the server with the saved
 * user token. initView starts that request and configures the WebView, but a URL is loaded only
 * when the request succeeds with non-empty data. The Chrome client drives the progress bar and
 * passes the page's file inputs to a system picker. It keeps the page's callback in mUploadMsg or
 * mUploadMsgs until onActivityResult returns the picked file by request code. The back key steps
 * back through web history first, and onDestroy detaches and destroys the WebView.
 */
package com.solbetia.jiyu.news.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.interfaces.APICallback;
import com.solbetia.jiyu.news.result.ComStringData;
import com.solbetia.jiyu.news.util.LogUtils;
import com.solbetia.jiyu.news.util.ResultUtils;
import com.solbetia.jiyu.utils.APIUtils;
import com.solbetia.jiyu.utils.AppSPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务墙第三方
 */
public class TaskWallFragment extends BaseFragment {

    @BindView(R.id.taskwall_wv)
    WebView taskwallWv;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * The log tag is built from the runtime class name plus dashes, so subclasses log under their
     * own names.
     */
    protected String TAG = getClass().getSimpleName() + "-----";
    private String url;
    /**
     * These request codes route picker results: 101 for the single-file openFileChooser path and
     * 100 for the multi-file onShowFileChooser path.
     */
    private static final int REQUEST_FILE_CHOOSER_CODE = 101;
    public final static int REQUEST_SELECT_FILE_CODE = 100;
    private WebSettings mWebSettings;

    /**
     * Pending callback from openFileChooser; it is answered once in onActivityResult and then
     * cleared.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending callback from onShowFileChooser; any earlier one is answered with null before it is
     * replaced.
     */
    private ValueCallback<Uri[]> mUploadMsgs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_wall;
    }

    @Override
    protected void initView(View view) {
        // loadWeb only configures the WebView; nothing is loaded until this request's success
        // callback calls loadUrl.
        getTaskYBBUrl();
        loadWeb();
    }


    private void loadWeb() {

        mWebSettings = taskwallWv.getSettings();
        //将图片调整到适合WebView的大小
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        //js支持
        mWebSettings.setJavaScriptEnabled(true);
        //支持缩放
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(true);

        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //编码
        mWebSettings.setDefaultTextEncodingName("UTF-8");

        //其他细节操作
        mWebSettings.setAllowContentAccess(true); //是否可访问Content Provider的资源，默认值 true
        // Pages are always fetched from the network, never from the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能

        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setBlockNetworkImage(false);//解决图片不显示

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, http resources are allowed inside https pages.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        taskwallWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d(getClass().getName(), newProgress + "");
                // A report of 100 hides the bar, and any lower value shows it with that progress.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }

            //旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                // All three overloads end in the two-argument form, which ignores the accept type
                // and capture hint and offers every file type.
                openFileChooser(valueCallback, "");
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                // Stored so that onActivityResult can deliver the chosen Uri under request code
                // 101.
                mUploadMsg = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        REQUEST_FILE_CHOOSER_CODE);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                openFileChooser(valueCallback, acceptType);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Callback used to send a selected file URI list back to the WebView after a
                // previous call to the related ValueCallback passed to the WebChromeClient's openFilesChooser() has been completed.
                // This callback must always be invoked to ensure
                // the input form remains functional.
                if (mUploadMsgs != null) {
                    // Answers the previous request with no files, so its input is released before
                    // the new callback takes its place.
                    mUploadMsgs.onReceiveValue(null);
                }
                mUploadMsgs = filePathCallback;
                try {
                    // The intent is built from the page's file input parameters, such as its
                    // accepted types.
                    Intent intent = fileChooserParams.createIntent();
                    startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
                } catch (ActivityNotFoundException e) {
                    // With no picker app, no result will arrive, so the stored callback is
                    // dropped.
                    mUploadMsgs = null;
                }
                // Returning true tells the WebView that this client handles the chooser.
                return true;
            }
        });

        taskwallWv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On any certificate error the load is cancelled, so such pages are not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any address starting with http, which includes https, is loaded in this WebView;
                // other schemes are consumed by returning true and are not opened.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        taskwallWv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back moves through web history first; when there is none, returning false
                    // leaves the key to the host activity.
                    if (keyCode == KeyEvent.KEYCODE_BACK && taskwallWv.canGoBack()) {
                        taskwallWv.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before the fragment's own destroy runs.
        destroyWebview(taskwallWv);
        super.onDestroy();
    }

    private void getTaskYBBUrl() {

        // Without a saved token no request is made, and the WebView stays empty.
        if (StringUtils.isEmpty(AppSPUtils.userToken()))
            return;

        Map<String, Object> map = new HashMap<>();
        map.put("token", AppSPUtils.userToken());

        APIUtils.postWithSignature("api/docking/ybb_tasks", map, new APICallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LogUtils.logE(TAG, result);

                // Non-empty data is used as the page address; empty data leaves the WebView as it
                // is.
                ComStringData stringData = ResultUtils.getData(result, ComStringData.class);
                if (!TextUtils.isEmpty(stringData.getData())) {
                    taskwallWv.loadUrl(stringData.getData());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                LogUtils.log(ex.toString());
            }
        });

    }

    //把选择的文件交给WebView
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_FILE_CODE) {
            // The multi-file callback is only stored through onShowFileChooser, which runs from
            // Lollipop on, so this branch does nothing on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadMsgs == null) {
                    return;
                }
                // parseResult gives null for a cancelled picker, and that null still answers the
                // page's callback.
                mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                mUploadMsgs = null;
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER_CODE) {
            if (null == mUploadMsg) {
                return;
            }
            // A cancelled picker or missing data gives null, so the page still receives an answer.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            mUploadMsg.onReceiveValue(result);
            mUploadMsg = null;
        }
    }


    /**
     * Checks for null, then detaches the WebView from its parent before removing its child views
     * and destroying it.
     */
    public static void destroyWebview(WebView webview) {
        if (webview != null) {
            ViewParent parent = webview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webview);
            }
            webview.removeAllViews();
            webview.destroy();
        }
    }
}
