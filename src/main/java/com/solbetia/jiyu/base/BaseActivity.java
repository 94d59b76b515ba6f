/*
 * Base for app screens. onCreate stores the context, applies the subclass layout, binds
 * ButterKnife fields and then runs initView. Binding comes after setContentView so views exist,
 * and initView comes last so bound fields are ready. It also offers a title helper, navigation by
 * class with optional extras, and short or long toasts.
 */
package com.solbetia.jiyu.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solbetia.jiyu.R;

/**
 * Sets getLayoutId() as the content view, binds ButterKnife views, then calls initView.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * debug日志的tag标识
     */
    protected String TAG = getClass().getSimpleName() + "-----";

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass hook runs, so initView can use mContext.
        mContext = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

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
        // A page that set its own back listener before calling initTitle keeps it. A listener set
        // afterwards replaces finish.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * 跳转到相关界面
     */
    public void jumpToPage(Class<?> activityClass) {
        jumpToPage(activityClass, null);
    }

    public void jumpToPage(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        // A null bundle starts the page with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
