// Stand-in for the Sigmob ad SDK's round image view (SDK not served); the app only uses it as a
// view type, so it is the hdodenhof CircleImageView.
package com.sigmob.sdk.base.views;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) { super(context); }

    public CircleImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
