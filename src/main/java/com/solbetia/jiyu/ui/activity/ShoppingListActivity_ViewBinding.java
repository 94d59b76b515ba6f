/*
 * Binds the recycler view with id sla_rl into ShoppingListActivity's recyclerView field, using the
 * window's decor view as the search root when no root is given. The lookup throws if that view is
 * missing. unbind clears the field and throws when called a second time.
 */
package com.solbetia.jiyu.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbetia.jiyu.R;

public class ShoppingListActivity_ViewBinding implements Unbinder {
    private ShoppingListActivity target;

    public ShoppingListActivity_ViewBinding(ShoppingListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShoppingListActivity_ViewBinding(ShoppingListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sla_rl, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShoppingListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
