/*
 * Binds StepHomeFragment's progress bar, text views, images and three target buttons from a given
 * root view, and sends each button's clicks to onViewClicked. Only the buttons are also kept in
 * fields here, because they are the only views that get listeners which must later be removed.
 * unbind clears every bound field in the fragment and detaches those three listeners.
 */
package com.solbetia.jiyu.vestbag.step;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public class StepHomeFragment_ViewBinding implements Unbinder {
  private StepHomeFragment target;

  /**
   * Holds the first target button so that unbind can detach its listener. The next two fields do
   * the same for the second and third buttons.
   */
  private View view2131296812;

  private View view2131296816;

  private View view2131296820;

  /**
   * Unlike the activity binding, there is no single-argument constructor, so the caller must pass
   * the fragment's inflated root view as source.
   */
  public StepHomeFragment_ViewBinding(final StepHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and type-checks in one call. It throws if the id is missing
    // or the view is not a QMUIProgressBar, and the description string appears in that error.
    target.fmstephomeQmuiPb = Utils.findRequiredViewAsType(source, R.id.fmstephome_qmui_pb, "field 'fmstephomeQmuiPb'", QMUIProgressBar.class);
    target.fmstephomeStepnumTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_stepnum_tv, "field 'fmstephomeStepnumTv'", TextView.class);
    target.fmstephomeMileageTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_mileage_tv, "field 'fmstephomeMileageTv'", TextView.class);
    target.fmstephomeFatTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_fat_tv, "field 'fmstephomeFatTv'", TextView.class);
    target.fmstephomeCalorieTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_calorie_tv, "field 'fmstephomeCalorieTv'", TextView.class);
    target.fmstephomeTarget1Iv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target1_iv, "field 'fmstephomeTarget1Iv'", ImageView.class);
    target.fmstephomeTarget1TitleTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target1_title_tv, "field 'fmstephomeTarget1TitleTv'", TextView.class);
    target.fmstephomeTarget1HintTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target1_hint_tv, "field 'fmstephomeTarget1HintTv'", TextView.class);
    // Buttons use findRequiredView and castView as separate steps because the untyped view is also
    // needed to attach the listener and to be stored here.
    view = Utils.findRequiredView(source, R.id.fmstephome_target1_btn, "field 'fmstephomeTarget1Btn' and method 'onViewClicked'");
    target.fmstephomeTarget1Btn = Utils.castView(view, R.id.fmstephome_target1_btn, "field 'fmstephomeTarget1Btn'", Button.class);
    view2131296812 = view;
    // All three listeners forward to the same onViewClicked, which switches on the clicked view's
    // id. The debouncing listener drops a quick repeated click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fmstephomeTarget2Iv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target2_iv, "field 'fmstephomeTarget2Iv'", ImageView.class);
    target.fmstephomeTarget2TitleTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target2_title_tv, "field 'fmstephomeTarget2TitleTv'", TextView.class);
    target.fmstephomeTarget2HintTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target2_hint_tv, "field 'fmstephomeTarget2HintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fmstephome_target2_btn, "field 'fmstephomeTarget2Btn' and method 'onViewClicked'");
    target.fmstephomeTarget2Btn = Utils.castView(view, R.id.fmstephome_target2_btn, "field 'fmstephomeTarget2Btn'", Button.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fmstephomeTarget3Iv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target3_iv, "field 'fmstephomeTarget3Iv'", ImageView.class);
    target.fmstephomeTarget3TitleTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target3_title_tv, "field 'fmstephomeTarget3TitleTv'", TextView.class);
    target.fmstephomeTarget3HintTv = Utils.findRequiredViewAsType(source, R.id.fmstephome_target3_hint_tv, "field 'fmstephomeTarget3HintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fmstephome_target3_btn, "field 'fmstephomeTarget3Btn' and method 'onViewClicked'");
    target.fmstephomeTarget3Btn = Utils.castView(view, R.id.fmstephome_target3_btn, "field 'fmstephomeTarget3Btn'", Button.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StepHomeFragment target = this.target;
    // A second call fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the old view tree reachable once its
    // views are gone.
    target.fmstephomeQmuiPb = null;
    target.fmstephomeStepnumTv = null;
    target.fmstephomeMileageTv = null;
    target.fmstephomeFatTv = null;
    target.fmstephomeCalorieTv = null;
    target.fmstephomeTarget1Iv = null;
    target.fmstephomeTarget1TitleTv = null;
    target.fmstephomeTarget1HintTv = null;
    target.fmstephomeTarget1Btn = null;
    target.fmstephomeTarget2Iv = null;
    target.fmstephomeTarget2TitleTv = null;
    target.fmstephomeTarget2HintTv = null;
    target.fmstephomeTarget2Btn = null;
    target.fmstephomeTarget3Iv = null;
    target.fmstephomeTarget3TitleTv = null;
    target.fmstephomeTarget3HintTv = null;
    target.fmstephomeTarget3Btn = null;

    // Removing each listener also drops that listener's reference to the fragment, so the views
    // cannot keep the fragment alive.
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
