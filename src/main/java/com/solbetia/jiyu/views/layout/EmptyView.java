/*
 * Builds a placeholder view from an image and a text. The caller picks either a remote image URL
 * or a drawable resource through the constructor, and getView then inflates the layout and fills
 * in the image and the text.
 */
package com.solbetia.jiyu.views.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.old.mauth.event.GlideUtils;

public class EmptyView {
    private Context context;
    private String imageUrl;
    private String content;
    private int imageResourceId;

    public EmptyView(Context context, String imageUrl, String content) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.content = content;
    }

    public EmptyView(Context context, int imageResourceId, String content) {
        this.context = context;
        this.imageResourceId = imageResourceId;
        this.content = content;
    }

    public View getView() {
        if (null == context) {
            throw new NullPointerException("Context is empty");
        }
        // Rejects the case with no image at all, meaning a resource id of zero or below together
        // with a null or empty URL.
        if (imageResourceId <= 0 && StringUtils.isEmpty(imageUrl)) {
            throw new NullPointerException("Image is null");
        }

        View view;
        // Inflated with no parent, so the root's layout parameters from XML are not applied until
        // the returned view is added somewhere.
        view = LayoutInflater.from(context).inflate(R.layout.view_empty_view, null);
        TextView tvContent = view.findViewById(R.id.tv_empty_content);
        ImageView ivImage = view.findViewById(R.id.iv_empty_image);

        // A non-empty URL wins over the resource id, so the id is shown only when the second
        // constructor was used.
        if(StringUtils.isEmpty(imageUrl)){
            ivImage.setImageResource(imageResourceId);
        }else {
            GlideUtils.loadImage(imageUrl,ivImage);
        }
        tvContent.setText(content);
        return view;
    }
}
