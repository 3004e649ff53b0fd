/*
 * Shows a list of image urls as banner pages. initBannerImageView wraps the urls in an
 * ImageAdapter, hands it to the base banner's setAdapter and then turns auto-play on. The adapter
 * builds one full-size, center-cropped ImageView per page, has Glide load that page's url into it,
 * and reports a click by the page's position at the moment of the click.
 */
package com.ralvato.you.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pictures loaded from urls, auto-playing; a click on a picture reports its position.
 */
public class RecyclerViewBannerNormal extends RecyclerViewBannerBase {

    public RecyclerViewBannerNormal(Context context) {
        super(context);
    }

    public RecyclerViewBannerNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows one page per url (null shows none); clicks go to listener, which may be null.
     */
    public void initBannerImageView(List<String> urls, OnBannerItemClickListener listener) {
        // A null list becomes an empty one, so getItemCount gives 0 and the base never
        // auto-scrolls, since it moves on only with more than one page.
        setAdapter(new ImageAdapter(urls == null ? new ArrayList<String>() : urls, listener));
        setAutoPlaying(true);
    }

    private static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> urls;
        private final OnBannerItemClickListener listener;

        ImageAdapter(List<String> urls, OnBannerItemClickListener listener) {
            this.urls = urls;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Glide.with(image).load(urls.get(position)).into(image);
            // A new click listener is set on each bind, replacing the one from the page this
            // recycled view showed before.
            image.setOnClickListener(v -> {
                // The position is read when the click happens rather than taken from bind, so it
                // stays right after items move; a holder with NO_POSITION is ignored.
                int at = holder.getAdapterPosition();
                if (listener != null && at != RecyclerView.NO_POSITION) {
                    listener.onItemClick(at);
                }
            });
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }
}
