// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity): the served build
// (com.yalantis:ucrop:2.2.0) extends the support library's AppCompatActivity and can't run beside
// androidx. A see-through activity with no UI: it cuts the largest centred part of the source image
// that has the asked aspect ratio, scales it down to fit the max size, writes it as JPEG to the
// destination path and returns RESULT_OK with the output Uri, or RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Uri input = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
            // Runs on the main thread here; uCrop crops in a background task.
            Bitmap source = BitmapFactory.decodeFile(input.getPath());
            if (source == null) {
                throw new FileNotFoundException("can't decode " + input);
            }
            float ratio = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 1) / in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
            int w = source.getWidth();
            int h = source.getHeight();
            if (w > h * ratio) {
                w = Math.round(h * ratio);
            } else {
                h = Math.round(w / ratio);
            }
            float scale = Math.min(1f, Math.min(in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, w) / (float) w,
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, h) / (float) h));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            Bitmap result = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            FileOutputStream out = new FileOutputStream(output.getPath());
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // Only the output Uri; uCrop also returns the crop's size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
