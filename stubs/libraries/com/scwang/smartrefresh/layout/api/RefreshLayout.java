// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), which no
// served repository has: the part of the layout that a load-more listener is handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running load-more after the given delay (ms); only then can the next one start. */
    void finishLoadMore(int delayed);
}
