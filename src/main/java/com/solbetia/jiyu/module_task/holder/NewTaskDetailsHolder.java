/*
 * Plain view holder that adds nothing to BaseViewHolder beyond its constructor.
 */
package com.solbetia.jiyu.module_task.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class NewTaskDetailsHolder extends BaseViewHolder {
    public NewTaskDetailsHolder(View view) {
        super(view);
    }
}
