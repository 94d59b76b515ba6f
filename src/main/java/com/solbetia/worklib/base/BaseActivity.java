/*
 * Shared Activity base. Subclasses supply initView and get a title bar hookup, Intent-based
 * navigation, and a single loading dialog that requestFail also closes. initTitle looks its views
 * up by id, so the content view must already be set when it runs.
 */
package com.solbetia.worklib.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.solbetia.jiyu.R;

/**
 * Base of the library's screens. Subclasses set their content view, bind views and call initView
 * themselves in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Built on the first showProgressDialog and kept for the Activity's lifetime, so show and
     * dismiss always act on the same instance.
     */
    private QMUITipDialog loadingDialog;

    protected abstract void initView();

    /**
     * 标题栏：布局中的 tvTitle 显示标题，点击 ivLeft 关闭页面（页面自己绑定了点击的除外）。布局里没有的就不设置。
     */
    protected void initTitle(String title) {
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.ivLeft);
        // This check only sees listeners bound before initTitle runs. A listener bound after it
        // replaces finish anyway.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> finish());
        }
    }

    public void jumpToPage(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        // A null bundle starts the Activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Builds the dialog lazily and reuses it. Any exception is swallowed, which leaves no dialog
     * showing.
     */
    protected void showProgressDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new QMUITipDialog.Builder(this)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("正在加载")
                        .create();
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    protected void dismissProgressDialog() {
        try {
            // Before any show there is no dialog, so a dismiss at that point has no effect.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 请求失败
     */
    public void requestFail(Throwable error, String errorStr) {
        // Closes the loading dialog before the toast, so a failed request does not leave the
        // dialog on screen.
        dismissProgressDialog();
        Toast.makeText(this, "请求失败,请重试", Toast.LENGTH_SHORT).show();
        // Logged under the runtime subclass's simple name as errorStr + ":报异常:" + the error
        // message. error must be non-null because its message is read.
        Log.e(getClass().getSimpleName(), errorStr + ":报异常:" + error.getMessage());
    }
}
