/*
 * Connects HomeFragment to its inflated view through ButterKnife. The constructor looks up sixteen
 * views by id into the fragment's fields. It also gives nineteen clickable views debounced
 * listeners that all call target.onClick. Two of them, to_share and to_new_user_task_ui, are both
 * stored in a field and clickable. unbind runs once, nulling the fields and removing the listeners
 * in the order they were set.
 */
package com.solbetia.jiyu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.VerticalScrollLayout;
import com.solbetia.mzbanner.MZBannerView;

/**
 * Binds HomeFragment's views by id and routes their clicks; unbind clears them again.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; it is the only guard against a repeated unbind.
   */
  private HomeFragment target;

  /**
   * Each view field below keeps a clickable view only so unbind can remove its listener; most of
   * them never reach a field of the fragment.
   */
  private View viewToShare;

  private View viewToNewUserTaskUi;

  private View viewToShareMakeMoney;

  private View viewToGameMakeMoney;

  private View viewToInviteMakeMoney;

  private View viewToReadMakeMoney;

  private View viewToAppMakeMoney;

  private View viewToHeartMakeMoney;

  private View viewToProgressTaskUi;

  private View viewToMoreTaskUi;

  private View viewToJobTaskFragment;

  private View viewToDuoBao;

  private View viewToYouHuiJuan;

  private View viewToYuLe;

  private View viewToJinCai;

  private View viewToFuliTaskUi;

  private View viewToKefuUi;

  private View viewToReader;

  private View viewToOpenVipUi;

  /**
   * There is no window-based constructor here. The caller supplies the root view to search, since
   * a fragment has no window of its own.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the requested type;
    // the quoted field name goes into that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // MZBannerView comes from the app's own banner package and is found the same way as the
    // platform views.
    target.mzbanner = Utils.findRequiredViewAsType(source, R.id.mzbanner, "field 'mzbanner'", MZBannerView.class);
    // Looked up once as a plain View, so the same instance can be cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.to_share, "field 'to_share' and method 'onClick'");
    // castView checks the type of the view already found instead of searching again.
    target.to_share = Utils.castView(view, R.id.to_share, "field 'to_share'", ImageView.class);
    viewToShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nineteen listeners forward to this single onClick, which must switch on the view it
        // is given.
        target.onClick(p0);
      }
    });
    // The layout id hf_img_gif_3t differs from the field name img_gif_3t; renaming either must
    // keep this pairing.
    target.img_gif_3t = Utils.findRequiredViewAsType(source, R.id.hf_img_gif_3t, "field 'img_gif_3t'", ImageView.class);
    // Like to_share, this view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.to_new_user_task_ui, "field 'to_new_user_task_ui' and method 'onClick'");
    target.to_new_user_task_ui = Utils.castView(view, R.id.to_new_user_task_ui, "field 'to_new_user_task_ui'", ImageView.class);
    viewToNewUserTaskUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yousizhuan = Utils.findRequiredViewAsType(source, R.id.yousizhuan, "field 'yousizhuan'", ImageView.class);
    target.jinbijingcai = Utils.findRequiredViewAsType(source, R.id.jinbijingcai, "field 'jinbijingcai'", ImageView.class);
    target.verticalScrollLayout = Utils.findRequiredViewAsType(source, R.id.vertical_scroll_layout, "field 'verticalScrollLayout'", VerticalScrollLayout.class);
    // index_hot_rc3 is looked up before index_hot_rc2; since each lookup uses its own id, the
    // order has no effect.
    target.index_jinxuan_rc = Utils.findRequiredViewAsType(source, R.id.index_jinxuan_rc, "field 'index_jinxuan_rc'", RecyclerView.class);
    target.index_hot_rc = Utils.findRequiredViewAsType(source, R.id.index_hot_rc, "field 'index_hot_rc'", RecyclerView.class);
    target.index_hot_rc3 = Utils.findRequiredViewAsType(source, R.id.index_hot_rc3, "field 'index_hot_rc3'", RecyclerView.class);
    target.index_hot_rc2 = Utils.findRequiredViewAsType(source, R.id.index_hot_rc2, "field 'index_hot_rc2'", RecyclerView.class);
    // These four text views are only bound, not made clickable.
    target.task_rob_desc = Utils.findRequiredViewAsType(source, R.id.task_rob_desc, "field 'task_rob_desc'", TextView.class);
    target.task_hour = Utils.findRequiredViewAsType(source, R.id.task_hour, "field 'task_hour'", TextView.class);
    target.task_minute = Utils.findRequiredViewAsType(source, R.id.task_minute, "field 'task_minute'", TextView.class);
    target.task_second = Utils.findRequiredViewAsType(source, R.id.task_second, "field 'task_second'", TextView.class);
    // From here on the views are bound for clicks only, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.to_share_make_money, "method 'onClick'");
    viewToShareMakeMoney = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap on any of these entries triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_game_make_money, "method 'onClick'");
    viewToGameMakeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_invite_make_money, "method 'onClick'");
    viewToInviteMakeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_read_make_money, "method 'onClick'");
    viewToReadMakeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_app_make_money, "method 'onClick'");
    viewToAppMakeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_heart_make_money, "method 'onClick'");
    viewToHeartMakeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_progress_task_ui, "method 'onClick'");
    viewToProgressTaskUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_more_task_ui, "method 'onClick'");
    viewToMoreTaskUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_job_task_fragment, "method 'onClick'");
    viewToJobTaskFragment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids from here to toJinCai are camel case, unlike the ids above; onClick has to compare
    // against these exact R.id values.
    view = Utils.findRequiredView(source, R.id.toDuoBao, "method 'onClick'");
    viewToDuoBao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toYouHuiJuan, "method 'onClick'");
    viewToYouHuiJuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toYuLe, "method 'onClick'");
    viewToYuLe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toJinCai, "method 'onClick'");
    viewToJinCai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_fuli_task_ui, "method 'onClick'");
    viewToFuliTaskUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_kefu_ui, "method 'onClick'");
    viewToKefuUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_reader, "method 'onClick'");
    viewToReader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click binding; unbind clears the same nineteen listeners.
    view = Utils.findRequiredView(source, R.id.to_open_vip_ui, "method 'onClick'");
    viewToOpenVipUi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is set to null just below while the old target is still
    // needed.
    HomeFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as released from this point.
    this.target = null;

    // From here, fragment code that reads these sixteen fields gets null, so code that may run
    // after unbind must check them.
    target.refreshLayout = null;
    target.mzbanner = null;
    // to_share and to_new_user_task_ui are cleared both here as fields and below as listener
    // holders.
    target.to_share = null;
    target.img_gif_3t = null;
    target.to_new_user_task_ui = null;
    target.yousizhuan = null;
    target.jinbijingcai = null;
    target.verticalScrollLayout = null;
    target.index_jinxuan_rc = null;
    target.index_hot_rc = null;
    target.index_hot_rc3 = null;
    target.index_hot_rc2 = null;
    target.task_rob_desc = null;
    target.task_hour = null;
    target.task_minute = null;
    target.task_second = null;

    // Removing each listener breaks the link from the view back to the listener and, through it,
    // to the fragment.
    viewToShare.setOnClickListener(null);
    viewToShare = null;
    viewToNewUserTaskUi.setOnClickListener(null);
    viewToNewUserTaskUi = null;
    viewToShareMakeMoney.setOnClickListener(null);
    viewToShareMakeMoney = null;
    viewToGameMakeMoney.setOnClickListener(null);
    viewToGameMakeMoney = null;
    viewToInviteMakeMoney.setOnClickListener(null);
    viewToInviteMakeMoney = null;
    viewToReadMakeMoney.setOnClickListener(null);
    viewToReadMakeMoney = null;
    viewToAppMakeMoney.setOnClickListener(null);
    viewToAppMakeMoney = null;
    viewToHeartMakeMoney.setOnClickListener(null);
    viewToHeartMakeMoney = null;
    viewToProgressTaskUi.setOnClickListener(null);
    viewToProgressTaskUi = null;
    viewToMoreTaskUi.setOnClickListener(null);
    viewToMoreTaskUi = null;
    viewToJobTaskFragment.setOnClickListener(null);
    viewToJobTaskFragment = null;
    viewToDuoBao.setOnClickListener(null);
    viewToDuoBao = null;
    viewToYouHuiJuan.setOnClickListener(null);
    viewToYouHuiJuan = null;
    viewToYuLe.setOnClickListener(null);
    viewToYuLe = null;
    viewToJinCai.setOnClickListener(null);
    viewToJinCai = null;
    viewToFuliTaskUi.setOnClickListener(null);
    viewToFuliTaskUi = null;
    viewToKefuUi.setOnClickListener(null);
    viewToKefuUi = null;
    viewToReader.setOnClickListener(null);
    viewToReader = null;
    // This is the final entry. Any click view added to the constructor needs a matching pair of
    // lines here, or its listener stays attached.
    viewToOpenVipUi.setOnClickListener(null);
    viewToOpenVipUi = null;
  }
}
