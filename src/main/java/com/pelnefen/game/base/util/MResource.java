/*
 * Turns a dotted name into a resource id of this app's package.
 */
package com.pelnefen.game.base.util;

import android.content.Context;

/**
 * 按名字查资源 id，名字形如 "R.id.leto_pic"、"R.layout.leto_feed_ad_view"
 */
public class MResource {
    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        // "R.id.leto_pic" splits into R, id and leto_pic, so this looks up name leto_pic of type
        // id. An unknown name gives 0.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
