/*
 * Minimal contract for anything that can be shown and hidden.
 */
package com.solbetia.jiyu.views.dialog.interfaces;

public interface Dialogs {

    public void show();//显示

    public void dismiss();//隐藏
}
