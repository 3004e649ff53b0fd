/* Stand-in for uCrop's multi-image entry (the PictureSelector fork's uCrop is not served). */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yalantis.ucrop.model.CutInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for uCrop's multi-image entry (the PictureSelector fork's uCrop is not served): starts
 * UCropActivity on a list of images and reads the cropped list back from its result
 * ("com.yalantis.ucrop.OutputUriList"; an error comes back as result code 96 with
 * "com.yalantis.ucrop.Error").
 */
public class UCropMulti {
    public static final String EXTRA_INPUT_LIST = "com.yalantis.ucrop.InputUriList";
    public static final String EXTRA_OUTPUT_URI_LIST = "com.yalantis.ucrop.OutputUriList";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;

    private UCropMulti() {
    }

    public static Intent getIntent(Context context, ArrayList<CutInfo> list) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtra(EXTRA_INPUT_LIST, list);
        return intent;
    }

    public static void start(Activity activity, ArrayList<CutInfo> list, int requestCode) {
        activity.startActivityForResult(getIntent(activity, list), requestCode);
    }

    /** The cropped images, or an empty list when the Intent holds none. */
    @SuppressWarnings("unchecked")
    public static List<CutInfo> getOutput(Intent intent) {
        if (intent == null) {
            return new ArrayList<>();
        }
        Serializable list = intent.getSerializableExtra(EXTRA_OUTPUT_URI_LIST);
        return list instanceof List ? (List<CutInfo>) list : new ArrayList<>();
    }
}
