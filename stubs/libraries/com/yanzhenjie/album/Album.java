// Stand-in for Album (com.yanzhenjie.album.Album): the served build (com.yanzhenjie:album:2.1.3) is
// a support-library build that the androidx app can't compile or run against. Written from its
// callers: Album.image(..).singleChoice()/multipleChoice() ... .onResult(..).onCancel(..).start()
// lets the user choose images in the system picker, through AlbumActivity.
package com.yanzhenjie.album;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Album {

    public static Choice image(Context context) {
        return new Choice(context);
    }

    public static Choice image(Fragment fragment) {
        return new Choice(fragment.getContext());
    }

    public static class Choice {
        final Context context;
        boolean multiple;
        int selectCount = Integer.MAX_VALUE;
        Action<ArrayList<AlbumFile>> onResult;
        Action<String> onCancel;

        Choice(Context context) {
            this.context = context;
        }

        public Choice singleChoice() {
            multiple = false;
            return this;
        }

        public Choice multipleChoice() {
            multiple = true;
            return this;
        }

        /** The system picker offers the camera or not by itself. */
        public Choice camera(boolean camera) {
            return this;
        }

        /** The system picker lays out its own grid. */
        public Choice columnCount(int count) {
            return this;
        }

        /** At most this many of the chosen images are handed back. */
        public Choice selectCount(int count) {
            selectCount = count;
            return this;
        }

        public Choice onResult(Action<ArrayList<AlbumFile>> action) {
            onResult = action;
            return this;
        }

        public Choice onCancel(Action<String> action) {
            onCancel = action;
            return this;
        }

        public void start() {
            AlbumActivity.pending = this;
            context.startActivity(new Intent(context, AlbumActivity.class));
        }
    }
}
