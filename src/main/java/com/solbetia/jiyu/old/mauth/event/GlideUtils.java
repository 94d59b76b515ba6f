/*
 * Wraps Glide loading into static one-call helpers that take a URL, drawable resource, URI, file
 * path or asset name and load it into an ImageView. Each loader binds its request to the
 * application instance from LibApp rather than to the calling screen. Most helpers request a
 * bitmap, and several add a tenth-size thumbnail pass. GlideRoundTransform centre-crops and then
 * redraws the bitmap into a rounded-corner copy. clear cancels a single view's request and
 * clearMemory empties Glide's memory cache.
 */
package com.solbetia.jiyu.old.mauth.event;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.solbetia.worklib.common.LibApp;

import java.io.File;
import java.security.MessageDigest;

/**
 * @function: 加载图片工具类
 */

public class GlideUtils {
    /**
     * 私有化构造器
     */
    private GlideUtils() {
    }

    /**
     * GlideRoundTransform extends CenterCrop, so it crops and then rounds, here with a 4 dp
     * radius.
     */
    public static void loadImgeCircle4(String url, ImageView iv_image) {
        Glide.with(LibApp.getInstance())
                .asBitmap()
                .load(url)
                .centerCrop()
                .transform(new GlideRoundTransform(4))
                .into(iv_image);

    }

    public static void loadImage(String url, ImageView iv_image) {
        Glide.with(LibApp.getInstance())
                .asBitmap()
                .load(url)
                .into(iv_image);

    }

    /**
     * thumbnail(0.1f) also loads a copy at a tenth of the requested size, and bitmapTransform(new
     * CircleCrop()) crops the image to a circle.
     */
    public static void loadCircleImage(String url, ImageView iv_image) {
        Glide.with(LibApp.getInstance())
                .asBitmap()
                .load(url)
                .thumbnail(0.1f)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(iv_image);

    }

    /**
     * The view's current drawable serves as the placeholder, so the previous image stays visible
     * until the new resource is decoded.
     */
    public static void loadLocalImage(@DrawableRes int drawableId, ImageView iv_image) {
        Glide.with(LibApp.getInstance())
                .asBitmap()
                .load(drawableId)
                .placeholder(iv_image.getDrawable())
                .thumbnail(0.1f)
                .into(iv_image);

    }

    /**
     * Without asBitmap, Glide picks the decoder itself, so an animated GIF resource can play
     * instead of showing only its first frame.
     */
    public static void loadLocalGIFImage(@DrawableRes int drawableId, ImageView iv_image) {
        Glide.with(LibApp.getInstance())
                .load(drawableId)
                .placeholder(iv_image.getDrawable())
                .into(iv_image);

    }

    /**
     * 加载网络图片
     *
     * @param url
     * @param iv_image
     * @param width
     * @param height
     */
    public static void loadImage(String url, ImageView iv_image, int width, int height) {
        Glide.with(LibApp.getInstance())
                .asBitmap()
                .load(url)
                .thumbnail(0.1f)
                .into(iv_image);

    }

    /**
     * 加载本地URI图片
     *
     * @param uri
     * @param iv_image
     */
    public static void loadLocalUriImage(Uri uri, ImageView iv_image) {
        Glide.with(LibApp.getInstance())
                .asBitmap()
                .load(uri)
                .thumbnail(0.1f)
                .into(iv_image);

    }

    public static void loadLocalFileImage(String path, ImageView iv_image) {
        Glide.with(LibApp.getInstance())
                .asBitmap()
                .load(new File(path))
                .into(iv_image);

    }

    public static void loadAssetImage(String name, ImageView iv_image) {
        Glide.with(LibApp.getInstance())
                .asBitmap()
                .load("file:///android_asset/" + name)
                .thumbnail(0.1f)
                .into(iv_image);

    }


    /**
     * 清楚缓存
     *
     * @param iv_image
     */
    public static void clear(ImageView iv_image) {
        // Cancels any pending load for this view and releases what it holds, so a reused view does
        // not later show an earlier image.
        Glide.with(LibApp.getInstance()).clear(iv_image);
    }

    public static void clearMemory(Context context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }


    public static class GlideRoundTransform extends CenterCrop {
        //默认圆角是4
        private static float radius;

        public GlideRoundTransform() {
            this(4);
        }

        /**
         * radius is static, so each construction sets the pixel radius every instance draws with,
         * e.g. 4 dp on a screen density of 3 stores 12 px.
         */
        public GlideRoundTransform(int radius) {
            GlideRoundTransform.radius = Resources.getSystem().getDisplayMetrics().density * radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
            // super.transform crops to outWidth by outHeight first, so roundCrop always rounds the
            // bitmap that has already been cropped.
            return roundCrop(pool, super.transform(pool, bitmap, outWidth, outHeight));
        }

        private static Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Takes a same-size ARGB_8888 bitmap from Glide's pool and allocates a new one if the
            // pool gives none. ARGB_8888 keeps the alpha channel that the transparent corners
            // need.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader paints the source pixels into the rounded rectangle below, which matches
            // the source bounds, and anti-aliasing smooths the curved edges.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }


}
