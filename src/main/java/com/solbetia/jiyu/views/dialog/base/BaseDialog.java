/*
 * Abstract base for dialogs whose subclass supplies the content view and click wiring. The
 * constructor builds an Android Dialog at once through startBuildDialog, which calls
 * getLayoutView, initView and initListener in that order and then applies the centred style.
 * Outside-touch cancelling comes from getSetOutsideCancelable, while back-press cancelling is
 * always off. show() and dismiss() are final and act only on the dialog built there, so a subclass
 * that returns no layout view gets a dialog that never appears.
 */
package com.solbetia.jiyu.views.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.interfaces.DialogSimpleInterface;
import com.solbetia.jiyu.views.dialog.interfaces.Dialogs;

import java.util.Map;

/**
 * 自定义弹窗封装
 * 子类需要返回一个layoutView,以及对外暴露的展示和隐藏功能
 *
 * @param <T> 回调接口传递的数据类型
 */

public abstract class BaseDialog<T> implements Dialogs {
    protected Context                context;
    private   Dialog                 dialog     = null;
    /**
     * This field, not the value returned by getLayoutView, becomes the dialog content; the
     * returned value only decides whether a dialog is built at all.
     */
    protected View                   view;
    protected DialogSimpleInterface<T> simpleInterface;    //回调接口
    /**
     * Null after construction through the public constructor and changed only by setDataMap, so it
     * is still null while the dialog is being built.
     */
    private   Map<String, String>    dataMap;             //动态数据

    private BaseDialog(Context context, DialogSimpleInterface<T> simpleInterface, Map<String, String> dataMap) {
        this.context = context;
        this.simpleInterface = simpleInterface;
        this.dataMap = dataMap;
        // Runs inside the constructor, so the subclass hooks execute before any subclass field
        // initializer or constructor body has run.
        startBuildDialog();
    }

    public BaseDialog(Context context, DialogSimpleInterface<T> simpleInterface) {
        this(context, simpleInterface, null);
    }




    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }


    private void startBuildDialog() {
        // When called from the constructor dialog is always null here, so this guard only matters
        // for a repeat call.
        if (dialog != null) {
            return;
        }
        // With no layout view the dialog stays null, and show() and dismiss() then do nothing.
        if (getLayoutView() == null) {
            return;
        }
        initView();
        initListener();

        dialog = new Dialog(context, R.style.dialog_center);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(getSetOutsideCancelable());
    }

    public abstract View getLayoutView();

    //设置是否可以被外部取消
    protected abstract boolean getSetOutsideCancelable();

    //初始化弹窗控件的置于隐藏还是显示
    protected abstract void initView();

    //初始化弹窗控件点击事件
    protected abstract void initListener();


    //以下固定方法提供给外部

    @Override
    public final void show() {
        // Returns quietly when startBuildDialog built nothing.
        if (dialog == null) {
            return;
        }
        dialog.show();
    }

    /**
     * Dismisses only a dialog that is currently showing, so calling it twice or before show() has
     * no effect.
     */
    @Override
    public final void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
