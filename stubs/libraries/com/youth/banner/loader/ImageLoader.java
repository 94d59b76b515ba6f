// Stand-in for Banner 1.x (com.youth.banner.loader.ImageLoader), which no served repository has:
// the caller's way of putting one banner image into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
