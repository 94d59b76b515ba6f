/*
 * Binds SplashUI's ad container and later releases it. The constructor finds the FrameLayout with
 * id ad_container under the given root and stores it in mSplashContainer; Utils reports an error
 * if it is missing. unbind nulls that field and can succeed only once.
 */
package com.solbetia.jiyu.news;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class SplashUI_ViewBinding implements Unbinder {
    private SplashUI target;

    public SplashUI_ViewBinding(SplashUI target) {
        // The decor view is the root, so the lookup covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public SplashUI_ViewBinding(SplashUI target, View source) {
        this.target = target;

        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SplashUI target = this.target;
        // target is set to null below, so calling unbind again always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSplashContainer = null;
    }
}
