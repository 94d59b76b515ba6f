// Stand-in for Album (com.yanzhenjie.album.AlbumFile): the served build is a support-library build
// that the androidx app can't compile or run against. One chosen image, as a local file.
package com.yanzhenjie.album;

public class AlbumFile {
    private final String path;

    AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The system picker gives no thumbnails: the image itself. */
    public String getThumbPath() {
        return path;
    }
}
