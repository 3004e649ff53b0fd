/* Stand-in for PictureSelector's ImageEngine (the project's fork is not served). */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Stand-in for PictureSelector's ImageEngine (the project's fork is not served): the loader the
 * app supplies (GlideEngine) and the picker/preview use to show media. The boolean overload is the
 * fork's: true asks for a blurred (locked) display.
 */
public interface ImageEngine {
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadImage(@NonNull Context context, boolean isfang, @NonNull String url, @NonNull ImageView imageView);

    void loadFolderAsBitmapImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int placeholder);

    void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadAsBitmapGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int placeholder);
}
