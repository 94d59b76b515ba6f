// Stand-in for ShareSDK's one-key share panel (SDK not served): show() hands title, text and
// address to the system share chooser and reports onComplete once it is opened, or onError when
// no app on the device can share text.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
    private String title, titleUrl, text, url;
    private PlatformActionListener callback;

    public void setTitle(String title) { this.title = title; }

    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

    public void setText(String text) { this.text = text; }

    /** A text share carries no image, so the image address is not passed on. */
    public void setImageUrl(String imageUrl) { }

    public void setUrl(String url) { this.url = url; }

    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    public void show(Context context) {
        String address = url != null ? url : titleUrl;
        String body = text == null ? address : address == null ? text : text + "\n" + address;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body);
        Platform platform = new Platform("SystemShare");
        if (send.resolveActivity(context.getPackageManager()) == null) {
            if (callback != null) callback.onError(platform, 0, new ActivityNotFoundException("没有可分享的应用"));
            return;
        }
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        // onComplete comes as soon as the chooser opens, whether or not anything is shared;
        // ShareSDK calls it only after a share succeeds.
        if (callback != null) callback.onComplete(platform, 0, new HashMap<>());
    }
}
