/*
 * One banner page: createView builds its root View, then onBind fills it with the item for that
 * position.
 */
package com.solbetia.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Banner 每一页的 ViewHolder：创建页面 View 并绑定数据
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
