/* Stand-in for uCrop's crop screen (the PictureSelector fork's uCrop is not served). */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.yalantis.ucrop.model.CutInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for uCrop's crop screen (the PictureSelector fork's uCrop is not served). It has no
 * crop frame to drag: each input image is cropped to its centred square (the default frame),
 * saved as JPEG under cacheDir/picture/image, and the list comes back with cutPath set. A file
 * that can't be read ends the screen with result code 96 and the error.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable input = getIntent().getSerializableExtra(UCropMulti.EXTRA_INPUT_LIST);
        ArrayList<CutInfo> out = new ArrayList<>();
        try {
            if (input instanceof List) {
                for (Object o : (List<?>) input) {
                    CutInfo info = (CutInfo) o;
                    info.setCutPath(cropSquare(info.getPath()));
                    info.setCut(true);
                    out.add(info);
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(UCropMulti.EXTRA_OUTPUT_URI_LIST, out));
        } catch (Exception e) {
            setResult(UCropMulti.RESULT_ERROR, new Intent().putExtra(UCropMulti.EXTRA_ERROR, e));
        }
        finish();
    }

    private String cropSquare(String path) throws Exception {
        Bitmap source;
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalArgumentException("cannot read image: " + path);
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        File dir = new File(getCacheDir(), "picture/image");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        File outFile = new File(dir, "crop_" + System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        return outFile.getAbsolutePath();
    }
}
