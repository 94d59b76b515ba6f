/*
 * Callback for a dialog's finished or cancelled action of type T.
 */
package com.solbetia.jiyu.views.dialog.interfaces;

public interface DialogSimpleInterface<T> {

    void onActionDone(T action);//完成

    void onActionCanceled(T action);//取消
}
