/*
 * Shows a task link either as a QR code image or as tappable text, chosen by the "type" argument,
 * and can save the image to the device. onCreate reads type, url and taskId from the arguments,
 * initView calls switchView to pick the layout, and clicks are handled by onViewClicked. Saving
 * creates loadingDialog, then startDownloadQRCode downloads url into the DCIM folder. The download
 * listener closes the dialog.
 */
package com.solbetia.jiyu.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseFragment;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;

public class TaskLinkFragment extends BaseFragment {
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_task_link_qrcode)
    LinearLayout llTaskLinkQrcode;
    @BindView(R.id.tv_task_url)
    TextView tvTaskUrl;
    @BindView(R.id.ll_task_link_url)
    LinearLayout llTaskLinkUrl;
    @BindView(R.id.btn_save_to_ablum)
    Button btnSaveToAblum;

    /**
     * Values of displayType. Any other value, such as the initial -1, matches no case in
     * switchView, so nothing changes.
     */
    private final int TYPE_QRCODE = 0;
    private final int TYPE_URL = 1;
    private int displayType = -1;
    private String url = "";
    private String taskId = "";

    private String downloadPath;
    private LoadingDialog loadingDialog;

    public TaskLinkFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) return;
        // getInt yields 0, the QR code type, when the key is absent; -1 remains only when there
        // are no arguments at all.
        displayType = bundle.getInt("type");
        url = bundle.getString("url");
        taskId = bundle.getString("taskId");
    }

    /**
     * Only updates the fields. The layout follows them on the next switchView call, which this
     * class makes from initView.
     */
    public void resetData(int type, String url) {
        displayType = type;
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_link;
    }

    @Override
    protected void initView(View view) {
        switchView();
    }

    private void switchView() {
        // With no url, both layouts keep the visibility given in the layout file.
        if (StringUtils.isEmpty(url)) return;
        switch (displayType) {
            case TYPE_QRCODE:
                llTaskLinkQrcode.setVisibility(View.VISIBLE);
                llTaskLinkUrl.setVisibility(View.GONE);
                GlideUtils.loadImage(url, ivQrcode);
                break;
            case TYPE_URL:
                llTaskLinkQrcode.setVisibility(View.GONE);
                llTaskLinkUrl.setVisibility(View.VISIBLE);
                tvTaskUrl.setText(url);
                break;
        }
    }

    @OnClick({R.id.btn_save_to_ablum, R.id.tv_task_url})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_to_ablum:
                // The dialog is created before the download starts because the download listener
                // dismisses it.
                if (StringUtils.isEmpty(url)) return;

                loadingDialog = new LoadingDialog(getContext(), "图片下载中 ... ");
                loadingDialog.show();
                startDownloadQRCode();
                break;
            case R.id.tv_task_url:
                if (StringUtils.isEmpty(url)) {
                    ToastUtils.showLong("网址数据为空，无法跳转");
                    return;
                }
                // startActivity throws when no app handles the ACTION_VIEW intent; the url is then
                // copied to the clipboard instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    ToastUtils.showShort("未找到匹配的应用打开浏览器。已将网址复制。请打开浏览器粘贴后访问");
                }
                break;
        }
    }

    /**
     * loadingDialog must already exist, as onViewClicked ensures, because completed, error and
     * warn all dismiss it. With taskId "42" the file is <DCIM>/img42.jpg. Any old copy is deleted,
     * and setForceReDownload(true) fetches the file again even for a url seen before.
     */
    public void startDownloadQRCode() {
        downloadPath = PathUtils.getExternalDcimPath() + "/img" + taskId + ".jpg";
        if (FileUtils.isFileExists(downloadPath)) FileUtils.delete(downloadPath);
        FileDownloader.getImpl().create(url).setPath(downloadPath).setForceReDownload(true).setListener(new FileDownloadListener() {
            // pending, progress and paused do nothing, so the dialog stays up for the whole
            // transfer.
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                loadingDialog.dismiss();
                ToastUtils.showLong("二维码保存成功，可以前往相关软件进行扫描。");
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                loadingDialog.dismiss();
                ToastUtils.showLong("二维码保存失败。您可以手动截屏。");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                loadingDialog.dismiss();
                ToastUtils.showLong("二维码已经存在，您可以直接去扫描。");
            }
        }).start();
    }
}
