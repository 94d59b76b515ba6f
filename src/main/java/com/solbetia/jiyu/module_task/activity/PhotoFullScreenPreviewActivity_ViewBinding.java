/*
 * ButterKnife binding that fills the activity's ivData field from R.id.iv_data and clears it again
 * on unbind. The one-argument constructor searches the window's decor view. unbind works once: the
 * target is nulled first, so a second call throws IllegalStateException.
 */
package com.solbetia.jiyu.module_task.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class PhotoFullScreenPreviewActivity_ViewBinding implements Unbinder {
    private PhotoFullScreenPreviewActivity target;

    public PhotoFullScreenPreviewActivity_ViewBinding(PhotoFullScreenPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoFullScreenPreviewActivity_ViewBinding(PhotoFullScreenPreviewActivity target, View source) {
        this.target = target;

        target.ivData = Utils.findRequiredViewAsType(source, R.id.iv_data, "field 'ivData'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoFullScreenPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        target.ivData = null;
    }
}
