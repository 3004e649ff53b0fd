/* Stand-in for PictureSelector's long-image ImageSource (the project's fork is not served). */
package com.luck.picture.lib.widget.longimage;

import android.net.Uri;

/** Stand-in for PictureSelector's long-image ImageSource (the project's fork is not served). */
public final class ImageSource {
    private final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(Uri uri) {
        return new ImageSource(uri);
    }

    public Uri getUri() {
        return uri;
    }
}
