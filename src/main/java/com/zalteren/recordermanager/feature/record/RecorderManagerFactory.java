package com.zalteren.recordermanager.feature.record;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.zalteren.recordermanager.data.bean.RecordVideoRequestOption;
import com.zalteren.recordermanager.data.bean.RecordVideoResultInfo;
import com.zalteren.recordermanager.data.constants.RecorderManagerConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records videos through the system's camera app (MediaStore.ACTION_VIDEO_CAPTURE): the request
 * starts it for a result, and getRecordVideoResult reads the recorded file back from the result
 * Intent.
 */
public class RecorderManagerFactory {
    private static final String TAG = "RecorderManager";
    /**
     * Camera apps that honour it open this camera (1 = front); there is no official extra.
     */
    private static final String EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING";

    /**
     * Application context of the last request (or, in a recreated process, the application), used
     * to read the recorded video back.
     */
    private static Context appContext = null;

    private static final RecordVideoRequest request = new RecordVideoRequest();

    public static RecordVideoRequest getRecordVideoRequest() {
        return request;
    }

    /**
     * The recorded video, or null when nothing was recorded (cancelled, no data) or its file
     * cannot be read.
     */
    public static RecordVideoResultInfo getRecordVideoResult(Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        String path = toFilePath(data.getData());
        return path == null ? null : new RecordVideoResultInfo(path);
    }

    private static String toFilePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            // The process was recreated to receive the result, so no request has run in it.
            appContext = Utils.getApp();
        }
        // The media store still names the file on most devices.
        try (Cursor cursor = appContext.getContentResolver().query(uri,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no media path for " + uri, e);
        }
        // Otherwise the content is copied into the app's cache, where the uploader can read it.
        File file = new File(appContext.getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot read recorded video " + uri, e);
            file.delete();
            return null;
        }
    }

    private static Intent captureIntent(Context context, RecordVideoRequestOption option) {
        appContext = context.getApplicationContext();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (option != null) {
            if (option.getMaxDuration() > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, option.getMaxDuration());
            }
            if (option.getRecordVideoOption() != null
                    && option.getRecordVideoOption().getCameraType() == RecorderManagerConstants.CameraType.CAMERA_FRONT) {
                intent.putExtra(EXTRA_CAMERA_FACING, Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
        }
        return intent;
    }

    /**
     * Starts a recording; the video comes back in the caller's onActivityResult under requestCode.
     */
    public static class RecordVideoRequest {

        public void startRecordVideo(Activity activity, int requestCode, RecordVideoRequestOption option) {
            try {
                activity.startActivityForResult(captureIntent(activity, option), requestCode);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no camera app to record a video", e);
            }
        }

        public void startRecordVideo(Fragment fragment, int requestCode, RecordVideoRequestOption option) {
            try {
                fragment.startActivityForResult(captureIntent(fragment.requireContext(), option), requestCode);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "no camera app to record a video", e);
            }
        }
    }
}
