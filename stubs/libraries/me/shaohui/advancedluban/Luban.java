// Stand-in for advancedluban (me.shaohui.advancedluban.Luban), which no served repository has.
// Written from its callers: compresses image files to JPEGs of at most setMaxSize KB in the cache
// folder luban_disk_cache (which the callers empty before each run), on a worker thread, and hands
// the new files to the listener on the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    /** The gear that applies the size limit given with setMaxSize. */
    public static final int CUSTOM_GEAR = 4;

    private final File cacheDir;
    private final List<File> files;
    private int maxSizeKb;

    private Luban(Context context, List<File> files) {
        this.cacheDir = new File(context.getCacheDir(), "luban_disk_cache");
        this.files = files;
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    /** Largest size of each result file, in KB. */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    /** The callers only ever pick CUSTOM_GEAR, the size limit that this stand-in always applies. */
    public Luban putGear(int gear) {
        return this;
    }

    /**
     * Files that can't be decoded as images (deleted meanwhile, say) are left out of the result;
     * a failure to write ends the run with onError.
     */
    public void launch(final OnMultiCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> result = new ArrayList<>();
                try {
                    for (File file : files) {
                        File out = compressOne(file, result.size());
                        if (out != null) {
                            result.add(out);
                        }
                    }
                } catch (final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result);
                    }
                });
            }
        }).start();
    }

    /** Halves the image until a JPEG of it at quality 60 or more fits in maxSizeKb. */
    private File compressOne(File file, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int limit = maxSizeKb * 1024;
        while (true) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                return null;
            }
            int quality = 90;
            do {
                jpeg.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
                quality -= 10;
            } while (jpeg.size() > limit && quality >= 60);
            boolean smallest = bitmap.getWidth() <= 1 && bitmap.getHeight() <= 1;
            bitmap.recycle();
            if (jpeg.size() <= limit || smallest) {
                break;
            }
            options.inSampleSize *= 2;
        }
        cacheDir.mkdirs();
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            jpeg.writeTo(stream);
        } finally {
            stream.close();
        }
        return out;
    }
}
