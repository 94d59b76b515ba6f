/*
 * Builds a Dialog from a layout id, a cancelable flag, an optional window animation and click
 * listeners keyed by view id. The Builder only records these settings. create inflates the layout,
 * applies the settings and binds each registered id, so every id must exist in that layout. B is
 * the Builder's own subtype, which lets chained setters return a subclass builder with its type
 * intact.
 */
package com.solbetia.worklib.base;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.solbetia.jiyu.R;

/**
 * 通过 Builder 构建的通用弹窗：布局 + 点击事件，findViewById 直接返回对应类型的 View。
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.dialog_center);
    }

    /** 控件点击回调，dialog 为当前弹窗 */
    public interface OnClickListener {
        void onClick(Dialog dialog, View view);
    }

    /** 弹窗动画样式 */
    public interface AnimStyle {
        /**
         * The platform's dialog animation style id, meant to be passed to setAnimStyle.
         */
        int IOS = android.R.style.Animation_Dialog;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {
        private final Context context;
        private int layoutId;
        private boolean cancelable = true;
        /**
         * 0 keeps the theme's window animation, and create skips setWindowAnimations in that case.
         */
        private int animStyle;
        /**
         * Keyed by view id, so registering the same id twice keeps only the last listener.
         */
        private final SparseArray<OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(int layoutId) {
            this.layoutId = layoutId;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setOnClickListener(int viewId, OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return (B) this;
        }

        public BaseDialog create() {
            final BaseDialog dialog = new BaseDialog(context);
            // The content is set before the binding loop so that findViewById can reach the
            // layout's views.
            dialog.setContentView(layoutId);
            dialog.setCancelable(cancelable);
            if (animStyle != 0) {
                dialog.getWindow().setWindowAnimations(animStyle);
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                final OnClickListener listener = clickListeners.valueAt(i);
                // Each view gets a wrapper that also passes the dialog, so a listener can dismiss
                // it.
                dialog.findViewById(clickListeners.keyAt(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(dialog, v);
                    }
                });
            }
            // Every create call builds a new dialog, with new bindings, from the same recorded
            // settings.
            return dialog;
        }
    }
}
