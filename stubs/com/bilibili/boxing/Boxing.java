/* Stand-in for the project's fork of Boxing (not served). */
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

/**
 * Stand-in for the project's fork of Boxing (not served): Boxing.of(config).withIntent(context,
 * BoxingActivity.class).start(activity or fragment, requestCode[, showType, chooseShowType,
 * allowLockedTypes]) opens the picker; getResult(data) reads the picked media back.
 * <p>
 * The fork's three extra start arguments are read as: the show type given to each picked medium
 * (every caller passes 0) and whether the picker lets the user choose it instead (plain or burn
 * after reading). The last, whether that choice also offers the favorability-locked and red-packet
 * types, is false at every caller and so not modelled.
 */
public class Boxing {
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";
    public static final String EXTRA_SHOW_TYPE = "com.bilibili.boxing.Boxing.show_type";
    public static final String EXTRA_CHOOSE_SHOW_TYPE = "com.bilibili.boxing.Boxing.choose_show_type";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /** The picker screen to open (BoxingActivity). */
    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        intent.putExtra(EXTRA_CONFIG, config);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        start(activity, requestCode, 0, false, false);
    }

    public void start(Activity activity, int requestCode, int showType, boolean chooseShowType, boolean lockedTypes) {
        if (activity == null || intent == null) {
            return;
        }
        activity.startActivityForResult(withExtras(showType, chooseShowType), requestCode);
    }

    public void start(Fragment fragment, int requestCode, int showType, boolean chooseShowType, boolean lockedTypes) {
        if (fragment == null || intent == null) {
            return;
        }
        fragment.startActivityForResult(withExtras(showType, chooseShowType), requestCode);
    }

    private Intent withExtras(int showType, boolean chooseShowType) {
        intent.putExtra(EXTRA_SHOW_TYPE, showType);
        intent.putExtra(EXTRA_CHOOSE_SHOW_TYPE, chooseShowType);
        return intent;
    }

    /** The picked media, or null when the Intent carries none. */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableArrayListExtra(EXTRA_RESULT);
    }
}
