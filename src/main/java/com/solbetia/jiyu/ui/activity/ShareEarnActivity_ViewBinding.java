/*
 * Binds the three view fields of ShareEarnActivity to views found by id, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType looks up each id under the source view and casts it to the field's type.
 * unbind sets the fields to null and throws if called a second time.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.youth.banner.Banner;

public class ShareEarnActivity_ViewBinding implements Unbinder {
  private ShareEarnActivity target;

  public ShareEarnActivity_ViewBinding(ShareEarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareEarnActivity_ViewBinding(ShareEarnActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sea_rl, "field 'rl'", RecyclerView.class);
    target.sea_banner = Utils.findRequiredViewAsType(source, R.id.sea_banner, "field 'sea_banner'", Banner.class);
    target.sea_scrollview = Utils.findRequiredViewAsType(source, R.id.sea_scrollview, "field 'sea_scrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ShareEarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.recyclerView = null;
    target.sea_banner = null;
    target.sea_scrollview = null;
  }
}
