/*
 * Shows one 48 dp square thumbnail per photo in a RecyclerView and keeps one of them marked with a
 * white rounded border. smallAdapter must run first, because setBg does nothing while the adapter
 * is null. A tap marks its thumbnail through setBg and then tells the listener. The shared state
 * is selected: onBindViewHolder reads it to draw the mark, and setBg changes it and rebinds the
 * old and new rows.
 */
package com.ralvato.you.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.picture.PhotoListBean;

import java.util.List;

/**
 * Thumbnail strip under the large photo gallery of a profile: one square thumbnail per photo, a
 * tap reports its index, and setBg marks the photo the gallery shows.
 */
public class InitAd {

    /**
     * Receives the index of the tapped thumbnail.
     */
    public interface smallclickListener {
        void clicks(int pos);
    }

    private final List<PhotoListBean> list;
    private final RecyclerView recycler;
    private final Context context;
    private final smallclickListener listener;
    /**
     * Index of the marked thumbnail. It starts at 0, so the first photo is marked before any tap.
     */
    private int selected = 0;
    private RecyclerView.Adapter<ThumbHolder> adapter;

    public InitAd(List<PhotoListBean> list, RecyclerView recycler, Context context, smallclickListener listener) {
        this.list = list;
        this.recycler = recycler;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Puts the thumbnails into the recycler. The recycler's layout manager is set by the caller.
     */
    public void smallAdapter() {
        adapter = new RecyclerView.Adapter<ThumbHolder>() {
            @NonNull
            @Override
            public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each cell is 48 dp plus 2 dp of padding on every side, 52 dp square in all. The
                // padding leaves room for the 2 dp border drawn as the cell background, and a 4 dp
                // margin separates it from the next cell.
                int size = DensityUtils.dip2px(context, 48);
                int pad = DensityUtils.dip2px(context, 2);
                FrameLayout frame = new FrameLayout(context);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size + pad * 2, size + pad * 2);
                lp.rightMargin = DensityUtils.dip2px(context, 4);
                frame.setLayoutParams(lp);
                frame.setPadding(pad, pad, pad, pad);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                frame.addView(image, new FrameLayout.LayoutParams(size, size));
                return new ThumbHolder(frame, image);
            }

            @Override
            public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
                // The list is read on every bind and held by reference, so a change to it shows
                // only after the adapter is notified.
                PhotoListBean bean = list.get(position);
                Glide.with(context).load(bean.getMediaShowUrl()).into(holder.image);
                // The background is set in both cases, because a recycled cell may still carry the
                // mark from an earlier position.
                holder.itemView.setBackground(position == selected ? selectedBg() : null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, since the bound position goes stale
                        // after items move. NO_POSITION means the row is being removed or is not
                        // laid out yet.
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // setBg runs before the listener. A tap on the already marked thumbnail
                        // still reaches the listener; setBg just returns.
                        setBg(pos);
                        if (listener != null) {
                            listener.clicks(pos);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list == null ? 0 : list.size();
            }
        };
        recycler.setAdapter(adapter);
    }

    /**
     * Marks thumbnail position as the one shown and scrolls the strip to it. Pages past the strip
     * (it holds at most the first photos) leave the mark where it is.
     */
    public void setBg(int position) {
        // Also guards against a position past the strip, e.g. 9 in a list of 6, and against
        // repeating the marked position, which would rebind for nothing.
        if (adapter == null || list == null || position < 0 || position >= list.size() || position == selected) {
            return;
        }
        int old = selected;
        selected = position;
        // Rebinding both rows lets onBindViewHolder redraw the mark from selected: the old row
        // loses its border and the new one gains it.
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);
        recycler.scrollToPosition(position);
    }

    /**
     * A new drawable is built on every bind, so no two cells share one drawable's state.
     */
    private GradientDrawable selectedBg() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.TRANSPARENT);
        bg.setStroke(DensityUtils.dip2px(context, 2), Color.WHITE);
        bg.setCornerRadius(DensityUtils.dip2px(context, 4));
        return bg;
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ThumbHolder(View itemView, ImageView image) {
            super(itemView);
            this.image = image;
        }
    }
}
