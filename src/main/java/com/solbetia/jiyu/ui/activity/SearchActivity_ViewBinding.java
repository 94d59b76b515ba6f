/*
 * Binds SearchActivity's list and search box from the layout and sends clicks on two views to its
 * onClicked handler, and unbind undoes all of it. The constructor must run before the activity
 * reads these fields, and unbind may run only once.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View tvRightView;
    private View ivLeftView;

    /**
     * Uses the window's decor view as the search root, so both ids must exist in the activity's
     * content layout.
     */
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.rl = Utils.findRequiredViewAsType(source, R.id.sa_rl, "field 'rl'", RecyclerView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.sa_et, "field 'et_search'", EditText.class);
        // The clicked view is passed straight through, so onClicked must tell the two sources
        // apart by their id.
        view = Utils.findRequiredView(source, R.id.sa_ivLeft, "method 'onClicked'");
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sa_tvRight, "method 'onClicked'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second call throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl = null;
        target.et_search = null;

        // Removing the listeners drops the anonymous classes, which hold a reference to the
        // activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
