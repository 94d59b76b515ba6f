/*
 * Binds SignVideoUI's ads container and later releases it. The constructor finds the FrameLayout
 * with id ads under the given root view and stores it in the activity's field; Utils reports an
 * error if it is missing. unbind clears that field and can succeed only once.
 */
package com.solbetia.jiyu.news;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class SignVideoUI_ViewBinding implements Unbinder {
    private SignVideoUI target;

    public SignVideoUI_ViewBinding(SignVideoUI target) {
        // Uses the window's decor view as the search root, so the whole content of the window is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public SignVideoUI_ViewBinding(SignVideoUI target, View source) {
        this.target = target;

        target.ads = Utils.findRequiredViewAsType(source, R.id.ads, "field 'ads'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SignVideoUI target = this.target;
        // target is cleared just below, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ads = null;
    }
}
