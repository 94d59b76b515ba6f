// Stand-in for Banner 1.x (com.youth.banner.listener.OnBannerListener), which no served repository
// has: told the position of a tapped banner image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
