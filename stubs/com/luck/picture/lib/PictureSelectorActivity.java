/* Stand-in for PictureSelector's picker screen (the project's fork is not served). */
package com.luck.picture.lib;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.yalantis.ucrop.UCropMulti;
import com.yalantis.ucrop.model.CutInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for PictureSelector's picker screen (the project's fork is not served), built in code.
 * It lists the device's pictures and/or videos (config.chooseMode) from MediaStore, newest first,
 * in a grid; a tap picks (single mode: picks and returns at once), pictures and videos are not
 * mixed, and no more than config.maxSelectNum are taken. On "done" the chosen picture is cropped
 * to a square (config.enableCrop, which the app asks for single picks only, through uCrop) and the
 * pictures are compressed when larger than
 * config.minimumCompressSize KB (config.isCompress), then returned as LocalMedia under
 * "selectImages" (PictureSelector.obtainMultipleResult). Its screen, grid cells and permission
 * check (Screen, Cell, missingPermissions) serve Boxing's picker (BoxingActivity) too.
 */
public class PictureSelectorActivity extends PictureBaseActivity {
    private static final int REQUEST_PERMISSION = 0x51;
    private static final int MAX_COMPRESS_SIDE = 1920;

    private final List<LocalMedia> allMedia = new ArrayList<>();
    private final List<LocalMedia> selected = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private GridAdapter adapter;
    private TextView doneView;
    private TextView emptyView;

    @Override
    public int getResourceId() {
        // This stub returns 0 and builds its screen in code, in initWidgets through Screen;
        // PictureSelector's own picker returns its layout resource from this method.
        return 0;
    }

    @Override
    protected void initWidgets() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // readable on the theme's primary colour, light or dark
        double luminance = (0.299 * Color.red(colorPrimary) + 0.587 * Color.green(colorPrimary)
                + 0.114 * Color.blue(colorPrimary)) / 255;
        adapter = new GridAdapter();
        Screen screen = new Screen(this, colorPrimary, luminance > 0.6 ? Color.parseColor("#333333") : Color.WHITE,
                config.chooseMode == PictureConfig.TYPE_VIDEO ? "视频"
                        : config.chooseMode == PictureConfig.TYPE_IMAGE ? "相册" : "相册/视频",
                "完成", "没有找到照片或视频", adapter);
        screen.back.setOnClickListener(v -> closeActivity());
        doneView = screen.done;
        doneView.setOnClickListener(v -> onDone());
        emptyView = screen.empty;
        setContentView(screen.root);
        updateDone();

        String[] missing = missingPermissions();
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(this, missing, REQUEST_PERMISSION);
        }
        loadMedia();
    }

    /** dp in pixels. */
    public static int dp(Context context, float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private String[] missingPermissions() {
        return missingPermissions(this, config.chooseMode != PictureConfig.TYPE_VIDEO,
                config.chooseMode != PictureConfig.TYPE_IMAGE);
    }

    /** The read permissions still missing for pictures and/or videos (Boxing's picker asks the same). */
    public static String[] missingPermissions(Context context, boolean images, boolean videos) {
        List<String> wanted = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            if (images) {
                wanted.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            if (videos) {
                wanted.add(Manifest.permission.READ_MEDIA_VIDEO);
            }
        } else {
            wanted.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        List<String> missing = new ArrayList<>();
        for (String p : wanted) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing.toArray(new String[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            if (missingPermissions().length == 0) {
                loadMedia();
            } else {
                ToastUtils.s(this, "请在设置中打开读取存储权限");
            }
        }
    }

    private void loadMedia() {
        final Context app = getApplicationContext();
        final int chooseMode = config.chooseMode;
        worker.execute(() -> {
            final List<LocalMedia> found = queryMediaStore(app, chooseMode);
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                allMedia.clear();
                allMedia.addAll(found);
                emptyView.setVisibility(allMedia.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            });
        });
    }

    /** Pictures and/or videos from MediaStore's files table, newest first. */
    static List<LocalMedia> queryMediaStore(Context context, int chooseMode) {
        // This stub gives one flat list with no album folders and no camera entry.
        // PictureSelector's picker groups the media by folder, lets the user switch folders, and
        // can show a camera cell in the grid.
        List<LocalMedia> list = new ArrayList<>();
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        String selection;
        String[] args;
        if (chooseMode == PictureConfig.TYPE_IMAGE) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0";
            args = new String[]{image};
        } else if (chooseMode == PictureConfig.TYPE_VIDEO) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0";
            args = new String[]{video};
        } else {
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
            args = new String[]{image, video};
        }
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, "duration", MediaStore.MediaColumns.SIZE,
                MediaStore.Files.FileColumns.MEDIA_TYPE};
        Uri uri = MediaStore.Files.getContentUri("external");
        try (Cursor c = context.getContentResolver().query(uri, projection, selection, args,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (c == null) {
                return list;
            }
            while (c.moveToNext()) {
                long id = c.getLong(0);
                String path = c.getString(1);
                int mediaType = c.getInt(7);
                boolean isVideo = String.valueOf(mediaType).equals(video);
                if (TextUtils.isEmpty(path)) {
                    Uri base = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    path = Uri.withAppendedPath(base, String.valueOf(id)).toString();
                }
                LocalMedia media = new LocalMedia(path);
                String mime = c.getString(2);
                media.setMimeType(!TextUtils.isEmpty(mime) ? mime : (isVideo ? "video/mp4" : "image/jpeg"));
                media.setMediaType(isVideo ? 1 : 0);
                media.setWidth(c.getInt(3));
                media.setHeight(c.getInt(4));
                media.setDuration(c.isNull(5) ? 0 : c.getLong(5));
                media.setSize(c.getLong(6));
                media.setAndroidQToPath(path);
                media.position = list.size();
                list.add(media);
            }
        } catch (Exception e) {
            // no storage permission or no media provider: an empty list
        }
        return list;
    }

    private void onItemClick(LocalMedia media, int adapterPosition) {
        int index = indexOfSelected(media);
        if (index >= 0) {
            selected.remove(index);
            for (int i = 0; i < selected.size(); i++) {
                selected.get(i).setNum(i + 1);
            }
            media.setChecked(false);
            adapter.notifyDataSetChanged();
            updateDone();
            return;
        }
        if (config.selectionMode == PictureConfig.SINGLE) {
            selected.clear();
            media.setChecked(true);
            media.setNum(1);
            selected.add(media);
            onDone();
            return;
        }
        if (!selected.isEmpty() && !PictureMimeType.isMimeTypeSame(selected.get(0).getMimeType(), media.getMimeType())) {
            ToastUtils.s(this, "不能同时选择图片和视频");
            return;
        }
        if (selected.size() >= config.maxSelectNum) {
            ToastUtils.s(this, "你最多可以选择" + config.maxSelectNum + "个");
            return;
        }
        media.setChecked(true);
        selected.add(media);
        media.setNum(selected.size());
        adapter.notifyItemChanged(adapterPosition);
        updateDone();
    }

    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selected.size(); i++) {
            if (TextUtils.equals(selected.get(i).getPath(), media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void updateDone() {
        boolean enable = !selected.isEmpty();
        doneView.setEnabled(enable);
        doneView.setAlpha(enable ? 1f : 0.5f);
        doneView.setText(config.selectionMode == PictureConfig.SINGLE ? "完成"
                : "完成(" + selected.size() + "/" + config.maxSelectNum + ")");
    }

    private void onDone() {
        if (selected.isEmpty()) {
            return;
        }
        LocalMedia first = selected.get(0);
        if (config.enableCrop && PictureMimeType.eqImage(first.getMimeType())) {
            startCrop(first.getPath());
            return;
        }
        compressAndReturn();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode == RESULT_OK) {
            for (CutInfo info : UCropMulti.getOutput(data)) {
                for (LocalMedia m : selected) {
                    if (TextUtils.equals(m.getPath(), info.getPath())) {
                        m.setCut(true);
                        m.setCutPath(info.getCutPath());
                    }
                }
            }
            compressAndReturn();
        } else if (resultCode == UCropMulti.RESULT_ERROR && data != null) {
            Throwable error = (Throwable) data.getSerializableExtra(UCropMulti.EXTRA_ERROR);
            ToastUtils.s(this, error != null ? error.getMessage() : "裁剪失败");
        }
    }

    private void compressAndReturn() {
        final List<LocalMedia> result = new ArrayList<>(selected);
        if (!config.isCompress) {
            onResult(result);
            return;
        }
        showPleaseDialog();
        final File dir = PictureFileUtils.getCacheDir(this, PictureConfig.TYPE_IMAGE);
        final long limit = config.minimumCompressSize * 1024L;
        worker.execute(() -> {
            for (LocalMedia m : result) {
                compress(m, dir, limit);
            }
            runOnUiThread(() -> {
                dismissDialog();
                if (!isFinishing()) {
                    onResult(result);
                }
            });
        });
    }

    /** Re-encodes a (cropped) picture above the limit as JPEG, at most MAX_COMPRESS_SIDE a side. */
    private static void compress(LocalMedia m, File dir, long limit) {
        if (!PictureMimeType.eqImage(m.getMimeType()) || PictureMimeType.isGif(m.getMimeType())) {
            return;
        }
        String source = m.isCut() && !TextUtils.isEmpty(m.getCutPath()) ? m.getCutPath() : m.getPath();
        File file = source == null ? null : new File(source);
        if (file == null || !file.isFile() || file.length() <= limit) {
            return;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(source, bounds);
            // This compression is the stub's own scheme. It halves the sample size until the long
            // side is at most 1920, then writes a JPEG at quality 80. PictureSelector compresses
            // pictures through the Luban library instead.
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_COMPRESS_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) {
                return;
            }
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + Math.abs(source.hashCode()) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            m.setCompressed(true);
            m.setCompressPath(out.getAbsolutePath());
        } catch (Exception | OutOfMemoryError e) {
            // keep the original
        }
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws java.io.IOException {
        try (java.io.InputStream in = new java.io.BufferedInputStream(new java.io.FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onDestroy() {
        worker.shutdownNow();
        super.onDestroy();
    }

    /** A video's length as mm:ss. */
    public static String formatDuration(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * The picker screen, built in code (Boxing's picker, BoxingActivity, shows it too): a bar
     * (back, title, done) in barColor above a 4-column grid of adapter's cells, over a text for an
     * empty grid.
     */
    public static class Screen {
        public final LinearLayout root;
        public final TextView back;
        public final TextView done;
        public final TextView empty;

        public Screen(Context context, int barColor, int textColor, String title, String doneText,
                      String emptyText, RecyclerView.Adapter<?> adapter) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(barColor);
            back = barText(context, "取消", textColor);
            done = barText(context, doneText, textColor);
            bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 48)));
            bar.addView(barText(context, title, textColor), new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
            bar.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 48)));
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

            FrameLayout body = new FrameLayout(context);
            RecyclerView grid = new RecyclerView(context);
            grid.setLayoutManager(new GridLayoutManager(context, 4));
            grid.setAdapter(adapter);
            body.addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty = new TextView(context);
            empty.setText(emptyText);
            empty.setTextColor(Color.GRAY);
            empty.setGravity(Gravity.CENTER);
            body.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        private static TextView barText(Context context, String text, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(context, 14), 0, dp(context, 14), 0);
            return tv;
        }
    }

    /** A square cell of the picker grid: the thumbnail, a check circle top right, a label (a video's length) bottom left. */
    public static class Cell extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView check;
        public final TextView label;

        public Cell(ViewGroup parent) {
            this(new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            });
        }

        private Cell(FrameLayout cell) {
            super(cell);
            Context ctx = cell.getContext();
            cell.setPadding(dp(ctx, 1), dp(ctx, 1), dp(ctx, 1), dp(ctx, 1));
            image = new ImageView(ctx);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            check = new TextView(ctx);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            FrameLayout.LayoutParams checkLp = new FrameLayout.LayoutParams(dp(ctx, 22), dp(ctx, 22), Gravity.TOP | Gravity.END);
            checkLp.setMargins(0, dp(ctx, 5), dp(ctx, 5), 0);
            cell.addView(check, checkLp);
            label = new TextView(ctx);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setShadowLayer(2, 0, 0, Color.BLACK);
            FrameLayout.LayoutParams labelLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
            labelLp.setMargins(dp(ctx, 5), 0, 0, dp(ctx, 4));
            cell.addView(label, labelLp);
        }

        /** Shows the cell picked as number index + 1 (the number only when numbered), or not picked (index < 0). */
        public void showPicked(int index, boolean numbered) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke(dp(check.getContext(), 1.5f), Color.WHITE);
            circle.setColor(index >= 0 ? Color.parseColor("#27D3D0") : Color.parseColor("#55000000"));
            check.setBackground(circle);
            check.setText(index >= 0 && numbered ? String.valueOf(index + 1) : "");
            image.setColorFilter(index >= 0 ? Color.parseColor("#66000000") : Color.TRANSPARENT);
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<Cell> {

        @NonNull
        @Override
        public Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Cell(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull Cell holder, int position) {
            final LocalMedia media = allMedia.get(position);
            // every caller gives the app's image engine
            config.imageEngine.loadAsBitmapGridImage(PictureSelectorActivity.this, media.getPath(), holder.image, 0);
            holder.showPicked(indexOfSelected(media), config.selectionMode != PictureConfig.SINGLE);
            boolean video = PictureMimeType.eqVideo(media.getMimeType());
            holder.label.setVisibility(video ? View.VISIBLE : View.GONE);
            holder.label.setText(video ? formatDuration(media.getDuration()) : "");
            holder.itemView.setOnClickListener(v -> onItemClick(media, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return allMedia.size();
        }
    }
}
