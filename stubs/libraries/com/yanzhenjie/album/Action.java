// Stand-in for Album (com.yanzhenjie.album.Action): the served build (com.yanzhenjie:album:2.1.3)
// is a support-library build that the androidx app can't compile or run against.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
