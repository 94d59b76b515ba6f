package com.solbetia.mzbanner.holder;

/**
 * 创建 Banner 页面的 ViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    /**
     * Called once per page the banner instantiates, so return a new holder each time.
     */
    VH createViewHolder();
}
