/*
 * Shows one image full screen from the URL given in the "data" intent extra, and saves a copy into
 * the device's camera folder on a long press. initView hides the status bar, rejects an empty URL,
 * loads the image with GlideUtils and installs the long-press listener. The listener opens a
 * loading dialog and calls startDownloadQRCode, whose download callbacks later dismiss that same
 * dialog through the shared loadingDialog field. imageUrl must therefore be set by initView before
 * any download can start.
 */
package com.solbetia.jiyu.module_task.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.base.BaseActivity;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;
import com.solbetia.jiyu.views.dialog.alone.LoadingDialog;

/**
 * 图像全屏预览界面
 */

public class PhotoFullScreenPreviewActivity extends BaseActivity {

    @BindView(R.id.iv_data)
    ImageView ivData;

    private String imageUrl;

    private LoadingDialog loadingDialog;
  private String downloadPath;//图片最终软件下载的位置

  @Override
  protected void initView() {
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

    // 数据
    imageUrl = getIntent().getStringExtra("data");
    // A missing or empty URL closes the screen before the listener is attached, so no download can
    // begin.
    if(StringUtils.isEmpty(imageUrl)){
      ToastUtils.showShort("点击图片的链接地址不存在或者错误，无法加载");
      finish();
      return;
    }
      GlideUtils.loadImage(imageUrl, ivData);

      ivData.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
              loadingDialog = new LoadingDialog(PhotoFullScreenPreviewActivity.this, "图片下载中 ... ");
              loadingDialog.show();
              startDownloadQRCode();//开始下载
              // Returning true marks the long press as consumed.
              return true;
          }
      });

  }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_full_screen_preview;
    }

    /**
     * 开始下载二维码图片
     */

    public void startDownloadQRCode(){

    // The name is "img" plus the current millisecond count plus ".jpg", so each save normally gets
    // a new file in DCIM/Camera.
    downloadPath=PathUtils.getExternalDcimPath()+"/Camera/img"+System.currentTimeMillis()
            +".jpg";//使用相册的路径

    if(FileUtils.isFileExists(downloadPath)){
      FileUtils.delete(downloadPath);
    }
    // Force re-download makes the library fetch the file again instead of treating an existing
    // target as already finished.
    FileDownloader.getImpl().create(imageUrl)
      .setPath(downloadPath)
      .setForceReDownload(true)
      .setListener(new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {
          // Completion, error and warn each dismiss the dialog opened by the long press, so it
          // closes on every one of these outcomes.
          loadingDialog.dismiss();
            ToastUtils.showLong("图片成功保存");

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            loadingDialog.dismiss();
          ToastUtils.showLong("图片保存失败。您可以手动截屏。");
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            loadingDialog.dismiss();
            ToastUtils.showLong("此图片已经存在");
        }
      }).start();
  }


}
