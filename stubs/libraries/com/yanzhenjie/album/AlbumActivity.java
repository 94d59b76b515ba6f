// Stand-in for Album's picking screen: the served build (com.yanzhenjie:album:2.1.3) is a
// support-library build that the androidx app can't compile or run against. A see-through activity
// that opens the system image picker, copies each chosen image into the cache folder "album" and
// hands their paths to the pending Album.Choice; backing out of the picker cancels it.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {

    static Album.Choice pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pending.multiple);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Album.Choice choice = pending;
        pending = null;
        finish();
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            choice.onCancel.onAction("cancel");
            return;
        }
        ArrayList<AlbumFile> files = new ArrayList<>();
        File dir = new File(getCacheDir(), "album");
        dir.mkdirs();
        try {
            for (int i = 0; i < uris.size() && files.size() < (choice.multiple ? choice.selectCount : 1); i++) {
                File file = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                InputStream in = getContentResolver().openInputStream(uris.get(i));
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                files.add(new AlbumFile(file.getPath()));
            }
        } catch (IOException e) {
            choice.onCancel.onAction(e.getMessage());
            return;
        }
        choice.onResult.onAction(files);
    }
}
