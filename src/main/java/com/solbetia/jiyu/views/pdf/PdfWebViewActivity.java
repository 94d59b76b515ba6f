/*
 * Shows a PDF named by the intent's url and title extras by caching it in app-private storage and
 * handing it to FileReviewActivity. The file name is the MD5 of the URL, so a URL already fetched
 * opens straight away. Otherwise the file is downloaded behind a progress dialog and then opened.
 * Either way this activity finishes once the hand-off is made, and on a successful download the
 * handler hides the progress bar.
 */
package com.solbetia.jiyu.views.pdf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbetia.jiyu.R;
import com.solbetia.worklib.base.BaseActivity;
import com.solbetia.worklib.base.FileReviewActivity;
import com.solbetia.worklib.base.http.xuil.MyCallBack;
import com.solbetia.worklib.base.http.xuil.XUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import org.xutils.common.util.MD5;

public class PdfWebViewActivity extends BaseActivity {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private long mProgress = 0;
    private long mTotal = 0;

    private CompositeDisposable mDispose = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_web_view);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle(getIntent().getStringExtra("title"));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // File access is on, while pages loaded from file URLs are barred from reading other files
        // or cross-origin content.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        loadWebPdf(getIntent().getStringExtra("url"));
    }

    private void loadWebPdf(String url) {
        // Hashing the URL gives a stable, path-safe name, so the same URL always maps to the same
        // cached file.
        String pdfName = MD5.md5(url);
        String pdfPath = getFilesDir().getAbsolutePath() + File.separator + pdfName + ".pdf";
        File pdfFile = new File(pdfPath);
        // A file that already exists is treated as an earlier complete download and is opened
        // without going to the network.
        if (pdfFile.exists()) {
            Bundle bundle = new Bundle();
            bundle.putString("name", pdfName + ".pdf");
            // The reviewer receives the folder and the file name separately, and together they
            // must rebuild pdfPath.
            bundle.putString("path", getFilesDir().getAbsolutePath());
            bundle.putString("title", getIntent().getStringExtra("title"));
            jumpToPage(FileReviewActivity.class, bundle);
            finish();
        } else {
            showProgressDialog();
            XUtil.DownLoadFile(url, pdfPath, new MyCallBack<File>() {
                @Override
                public void onSuccess(File result) {
                    super.onSuccess(result);
                    dismissProgressDialog();
                    // Message 2 makes the handler hide the progress bar.
                    handler.sendEmptyMessage(2);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", pdfName + ".pdf");
                    bundle.putString("path", getFilesDir().getAbsolutePath());
                    bundle.putString("title", getIntent().getStringExtra("title"));
                    jumpToPage(FileReviewActivity.class, bundle);
                    // Finishing removes this screen, so going back from the reviewer does not
                    // return to this loading page.
                    finish();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    dismissProgressDialog();
                    // On failure there is no hand-off and the activity stays open, with the error
                    // passed to requestFail.
                    requestFail(ex, "下载PDF");
                }
            });
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int progress = (int) (mProgress * 100 / mTotal);
                    progressBar.setProgress(progress);
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!mDispose.isDisposed()){
            mDispose.clear();
        }
        // Dropping pending messages keeps the handler from touching views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
