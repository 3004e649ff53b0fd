/* Stand-in for Boxing's default picker screen (the project's fork of Boxing is not served). */
package com.bilibili.boxing_impl.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.luck.picture.lib.PictureSelectorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Boxing's default picker screen (the project's fork of Boxing is not served), built
 * in code from the PictureSelector stand-in's screen and grid cells (PictureSelectorActivity.Screen,
 * Cell). It lists the device's pictures (or videos, Mode.VIDEO) from MediaStore, newest first;
 * with needCamera a first tile takes a new photo through the camera app. SINGLE_IMG returns the
 * tapped picture at once; otherwise up to getMaxCount() are ticked and returned with "确定". Each
 * result carries the show type passed to Boxing.start, or, when the caller asked for it, the one
 * chosen in the bar above the grid (plain or burn after reading).
 */
public class BoxingActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final int REQUEST_PERMISSION = 0x52;
    private static final int REQUEST_CAMERA = 0x53;
    private static final int REQUEST_CAMERA_PERMISSION = 0x54;

    private final List<BaseMedia> allMedia = new ArrayList<>();
    private final List<BaseMedia> selected = new ArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private BoxingConfig config;
    private int showType;
    private GridAdapter adapter;
    private TextView doneView;
    private TextView emptyView;
    private Uri pendingCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Object extra = getIntent().getSerializableExtra(Boxing.EXTRA_CONFIG);
        config = extra instanceof BoxingConfig ? (BoxingConfig) extra : new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG);
        showType = getIntent().getIntExtra(Boxing.EXTRA_SHOW_TYPE, 0);
        boolean chooseShowType = getIntent().getBooleanExtra(Boxing.EXTRA_CHOOSE_SHOW_TYPE, false);
        if (savedInstanceState != null) {
            String uri = savedInstanceState.getString("camera_uri");
            pendingCameraUri = uri == null ? null : Uri.parse(uri);
        }

        adapter = new GridAdapter();
        // Unlike Boxing's own screen, which lets the user switch between albums and preview picked
        // media, this stub shows a single grid of all matching media, with no album list and no
        // preview.
        PictureSelectorActivity.Screen screen = new PictureSelectorActivity.Screen(this, Color.parseColor("#27D3D0"),
                Color.WHITE, config.isVideoMode() ? "视频" : "相册", "确定",
                config.isVideoMode() ? "没有找到视频" : "没有找到照片", adapter);
        screen.back.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        doneView = screen.done;
        doneView.setOnClickListener(v -> returnResult(new ArrayList<>(selected)));
        doneView.setVisibility(config.isSingleImageMode() ? View.GONE : View.VISIBLE);
        if (chooseShowType) {
            screen.root.addView(buildShowTypeBar(), 1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        emptyView = screen.empty;
        emptyView.setVisibility(View.GONE);
        setContentView(screen.root);
        updateDone();

        String[] missing = missingPermissions();
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(this, missing, REQUEST_PERMISSION);
        }
        loadMedia();
    }

    private View buildShowTypeBar() {
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(PictureSelectorActivity.dp(this, 12), PictureSelectorActivity.dp(this, 6),
                PictureSelectorActivity.dp(this, 12), PictureSelectorActivity.dp(this, 6));
        RadioGroup group = new RadioGroup(this);
        group.setOrientation(RadioGroup.HORIZONTAL);
        String[] labels = {"普通", "阅后即焚"};
        for (int i = 0; i < labels.length; i++) {
            RadioButton rb = new RadioButton(this);
            rb.setId(View.generateViewId());
            rb.setTag(i);
            rb.setText(labels[i]);
            group.addView(rb);
            if (i == showType) {
                rb.setChecked(true);
            }
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            View rb = g.findViewById(checkedId);
            showType = rb == null ? 0 : (Integer) rb.getTag();
        });
        box.addView(group);
        return box;
    }

    private String[] missingPermissions() {
        return PictureSelectorActivity.missingPermissions(this, !config.isVideoMode(), config.isVideoMode());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            if (missingPermissions().length == 0) {
                loadMedia();
            } else {
                Toast.makeText(this, "请在设置中打开读取存储权限", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "请在设置中打开相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadMedia() {
        final Context app = getApplicationContext();
        final boolean video = config.isVideoMode();
        worker.execute(() -> {
            final List<BaseMedia> found = query(app, video);
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                allMedia.clear();
                allMedia.addAll(found);
                emptyView.setVisibility(allMedia.isEmpty() && !hasCameraTile() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            });
        });
    }

    /** Pictures or videos from MediaStore, newest first. */
    private static List<BaseMedia> query(Context context, boolean video) {
        List<BaseMedia> list = new ArrayList<>();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                video ? MediaStore.Video.VideoColumns.DURATION : MediaStore.MediaColumns.SIZE};
        try (Cursor c = context.getContentResolver().query(uri, projection,
                MediaStore.MediaColumns.SIZE + ">0", null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (c == null) {
                return list;
            }
            while (c.moveToNext()) {
                String id = c.getString(0);
                String path = c.getString(1);
                if (TextUtils.isEmpty(path)) {
                    path = Uri.withAppendedPath(uri, id).toString();
                }
                BaseMedia media = new BaseMedia(path, video ? BaseMedia.TYPE.VIDEO : BaseMedia.TYPE.IMAGE);
                if (video) {
                    media.setDuration(c.getLong(2));
                }
                list.add(media);
            }
        } catch (Exception e) {
            // no storage permission or no media provider: an empty list
        }
        return list;
    }

    private boolean hasCameraTile() {
        return config.isNeedCamera() && !config.isVideoMode();
    }

    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            pendingCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            pendingCameraUri = null;
        }
        if (pendingCameraUri == null) {
            dropPendingCameraUri();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (RuntimeException e) {
            dropPendingCameraUri();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void dropPendingCameraUri() {
        if (pendingCameraUri != null) {
            try {
                getContentResolver().delete(pendingCameraUri, null, null);
            } catch (Exception ignored) {
            }
        }
        pendingCameraUri = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK || pendingCameraUri == null) {
            dropPendingCameraUri();
            return;
        }
        String path = null;
        try (Cursor c = getContentResolver().query(pendingCameraUri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                path = c.getString(0);
            }
        } catch (Exception ignored) {
        }
        BaseMedia photo = new BaseMedia(TextUtils.isEmpty(path) ? pendingCameraUri.toString() : path,
                BaseMedia.TYPE.IMAGE);
        pendingCameraUri = null;
        if (config.isSingleImageMode()) {
            ArrayList<BaseMedia> one = new ArrayList<>();
            one.add(photo);
            returnResult(one);
            return;
        }
        allMedia.add(0, photo);
        if (selected.size() < config.getMaxCount()) {
            selected.add(photo);
        }
        emptyView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        updateDone();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingCameraUri != null) {
            outState.putString("camera_uri", pendingCameraUri.toString());
        }
    }

    private void onMediaClick(BaseMedia media) {
        if (config.isSingleImageMode()) {
            ArrayList<BaseMedia> one = new ArrayList<>();
            one.add(media);
            returnResult(one);
            return;
        }
        int index = selected.indexOf(media);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= config.getMaxCount()) {
            Toast.makeText(this, "最多只能选择" + config.getMaxCount() + "个", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(media);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        boolean enable = !selected.isEmpty();
        doneView.setEnabled(enable);
        doneView.setAlpha(enable ? 1f : 0.5f);
        doneView.setText("确定(" + selected.size() + "/" + config.getMaxCount() + ")");
    }

    private void returnResult(ArrayList<BaseMedia> picked) {
        if (picked.isEmpty()) {
            return;
        }
        ArrayList<Parcelable> out = new ArrayList<>();
        for (BaseMedia m : picked) {
            m.setShowType(showType);
            out.add(m);
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Boxing.EXTRA_RESULT, out);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        worker.shutdownNow();
        super.onDestroy();
    }

    private class GridAdapter extends RecyclerView.Adapter<PictureSelectorActivity.Cell> {

        @NonNull
        @Override
        public PictureSelectorActivity.Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PictureSelectorActivity.Cell(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull PictureSelectorActivity.Cell holder, int position) {
            if (hasCameraTile() && position == 0) {
                holder.check.setVisibility(View.GONE);
                holder.image.setColorFilter(Color.TRANSPARENT);
                holder.image.setScaleType(ImageView.ScaleType.CENTER);
                if (config.getCameraRes() != 0) {
                    holder.image.setImageResource(config.getCameraRes());
                    holder.label.setText("");
                } else {
                    holder.image.setImageDrawable(null);
                    holder.label.setText("拍照");
                }
                holder.itemView.setOnClickListener(v -> openCamera());
                return;
            }
            final BaseMedia media = allMedia.get(hasCameraTile() ? position - 1 : position);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestBuilder<?> request = Glide.with(BoxingActivity.this).load(media.getPath());
            if (config.getMediaPlaceHolderRes() != 0) {
                request = request.placeholder(config.getMediaPlaceHolderRes());
            }
            request.into(holder.image);
            holder.check.setVisibility(config.isSingleImageMode() ? View.GONE : View.VISIBLE);
            holder.showPicked(selected.indexOf(media), true);
            holder.label.setText(media.getType() == BaseMedia.TYPE.VIDEO
                    ? PictureSelectorActivity.formatDuration(media.getDuration()) : "");
            holder.itemView.setOnClickListener(v -> onMediaClick(media));
        }

        @Override
        public int getItemCount() {
            return allMedia.size() + (hasCameraTile() ? 1 : 0);
        }
    }
}
