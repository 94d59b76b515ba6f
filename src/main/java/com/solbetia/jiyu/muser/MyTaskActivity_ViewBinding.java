/*
 * Binds MyTaskActivity's indicator views and list into its fields by view id, and wires the four
 * tab rows so a click calls the activity's onViewClicked. Each lookup fails with the given
 * description if the layout lacks that view. unbind reverses all of this and may run only once per
 * binding.
 */
package com.solbetia.jiyu.muser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class MyTaskActivity_ViewBinding implements Unbinder {
    private MyTaskActivity target;

    /**
     * Tab rows kept so unbind can remove their listeners.
     */
    private View viewLlTaskFinished;
    private View viewLlTaskPs;
    private View viewLlTaskDoing;
    private View viewLlTaskUnqualified;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public MyTaskActivity_ViewBinding(MyTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
        this.target = target;

        target.viewTaskFinished = Utils.findRequiredView(source, R.id.view_task_finished, "field 'viewTaskFinished'");
        target.view_task_ps = Utils.findRequiredView(source, R.id.view_task_ps, "field 'view_task_ps'");
        target.viewTaskDoing = Utils.findRequiredView(source, R.id.view_task_doing, "field 'viewTaskDoing'");
        target.viewTaskUnqualified = Utils.findRequiredView(source, R.id.view_task_unqualified, "field 'viewTaskUnqualified'");
        // rvTask is looked up as a RecyclerView, the type the activity's field declares.
        target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
        viewLlTaskFinished = Utils.findRequiredView(source, R.id.ll_task_finished, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap switches the tab and starts its request once.
        viewLlTaskFinished.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        viewLlTaskPs = Utils.findRequiredView(source, R.id.ll_task_ps, "method 'onViewClicked'");
        viewLlTaskPs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        viewLlTaskDoing = Utils.findRequiredView(source, R.id.ll_task_doing, "method 'onViewClicked'");
        viewLlTaskDoing.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        viewLlTaskUnqualified = Utils.findRequiredView(source, R.id.ll_task_unqualified, "method 'onViewClicked'");
        viewLlTaskUnqualified.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MyTaskActivity target = this.target;
        // A second call finds target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the activity's view fields so it no longer holds the views after unbinding.
        target.viewTaskFinished = null;
        target.view_task_ps = null;
        target.viewTaskDoing = null;
        target.viewTaskUnqualified = null;
        target.rvTask = null;

        // Clearing the listeners drops the anonymous classes' references to the activity, so the
        // tab rows no longer keep it reachable.
        viewLlTaskFinished.setOnClickListener(null);
        viewLlTaskFinished = null;

        viewLlTaskPs.setOnClickListener(null);
        viewLlTaskPs = null;

        viewLlTaskDoing.setOnClickListener(null);
        viewLlTaskDoing = null;

        viewLlTaskUnqualified.setOnClickListener(null);
        viewLlTaskUnqualified = null;

    }
}
