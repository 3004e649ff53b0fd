/*
 * Adapts Glide to the picture selector's ImageEngine interface so the picker can load plain,
 * blurred, folder-cover, grid and GIF images. createGlideEngine returns an anonymous engine with
 * no state of its own. Each call builds fresh RequestOptions and starts a Glide request bound to
 * the given Context. The caching policy differs by path: plain, folder and grid loads cache
 * everything on disk. Blurred and GIF loads skip the disk cache entirely.
 */
package com.ralvato.you.picture;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.R;
import com.luck.picture.lib.engine.ImageEngine;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideEngine {
    public static final boolean HAVEREADDELECT = true;

    /**
     * Each call returns a new anonymous engine. It keeps no fields, so callers may create one per
     * screen or share one instance.
     */
    public static ImageEngine createGlideEngine() {
        return new ImageEngine() {
            @Override
            public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
                // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk, so a
                // URL reloaded in a list scrolls back in from cache.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .placeholder(R.mipmap.a51)
                        .into(imageView);
            }

            // The isfang flag picks the route: false delegates to the three-argument loadImage,
            // and true applies a BlurTransformation built from the flag.
            @Override
            public void loadImage(@NonNull Context context, boolean isfang, @NonNull String url, @NonNull ImageView imageView) {
                if (!isfang) {
                    loadImage(context, url, imageView);
                } else {
                    // Blurred loads use DiskCacheStrategy.NONE, so the transformed bitmap is never
                    // written to disk and is produced again on each load.
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Glide.with(context).load(url).transform(new BlurTransformation(isfang))
                            .placeholder(R.mipmap.a51)
                            .apply(options)
                            .into(imageView);
                }
            }

            // Unlike loadImage, the placeholder comes from the caller instead of the library's
            // fixed mipmap resource.
            @Override
            public void loadFolderAsBitmapImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int placeholder) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(url)
                        .placeholder(placeholder)
                        .apply(options)
                        .into(imageView);
            }

            @Override
            public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
                // Priority.HIGH moves GIF requests ahead of normal-priority ones in Glide's queue.
                // The NONE strategy means an animation is fetched again each time it is shown.
                RequestOptions options = new RequestOptions()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(context)
                        .asGif()
                        .load(url)
                        .apply(options)
                        .into(imageView);
            }

            // Same pipeline as loadFolderAsBitmapImage: full disk caching with a caller-supplied
            // placeholder.
            @Override
            public void loadAsBitmapGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int placeholder) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(context)
                        .load(url)
                        .placeholder(placeholder)
                        .apply(options)
                        .into(imageView);
            }

        };
    }

}
