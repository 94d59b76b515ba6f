/*
 * Shows a QR code built from the "code" intent extra and lets the user save a screenshot of the
 * whole window as a PNG on external storage. onCreate inflates the layout, binds the views, and
 * then calls initView. initView wires the save action and draws the code. After a save, the media
 * scanner is asked to index the new file so it can appear in the gallery.
 */
package com.solbetia.jiyu.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.solbetia.jiyu.R;
import com.solbetia.worklib.base.BaseActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;

public class WeixinPayActivity extends BaseActivity{
    @BindView(R.id.img_qrCode)
    ImageView img_qrCode;
    @BindView(R.id.tv_saveImg)
    TextView tv_saveImg;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_pay);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initTitle("");

        tv_saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenshot();
            }
        });

        getInfo();
    }

    private void getInfo(){
        // The code string is rendered as a 400 by 400 pixel image with no logo bitmap.
        Bitmap mBitmap = CodeUtils.createImage(getIntent().getStringExtra("code"), 400, 400,
                null);
        img_qrCode.setImageBitmap(mBitmap);
    }

    private void screenshot(){
        // The decor view covers the entire window, so the saved image holds the title bar as well
        // as the QR code.
        View v = getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // The cache can be null, for example when the view has no size yet, and in that case
        // nothing is written and no toast appears.
        Bitmap bitmap = v.getDrawingCache();
        if (bitmap != null) {
            try {
                // Using the current time in milliseconds in the name gives each save its own file
                // instead of overwriting the last one.
                String filePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "screenshot" + System.currentTimeMillis() + ".png";
                File file = new File(filePath);
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                // 最后通知图库更新
                Uri uri = Uri.fromFile(file);
                // The scan broadcast lets the gallery find the new PNG without waiting for a full
                // media rescan.
                getBaseContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                ToastUtils.showShort("图片已保存，付款成功请稍等【3~5分钟】后查询进度");
            } catch (Exception e) {
                ToastUtils.showShort("图片保存失败");
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
