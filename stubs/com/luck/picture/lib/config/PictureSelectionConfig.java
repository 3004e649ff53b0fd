/* Stand-in for PictureSelector's PictureSelectionConfig (the project's fork is not served). */
package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

/**
 * Stand-in for PictureSelector's PictureSelectionConfig (the project's fork is not served). One
 * shared instance: PictureSelector.create/getSelect start a clean one, the builder fills it, and the
 * picker and preview screens (PictureBaseActivity.config) read it.
 */
public final class PictureSelectionConfig {
    /** PictureMimeType.ofAll/ofImage/ofVideo. */
    public int chooseMode = PictureConfig.TYPE_ALL;
    /** PictureConfig.SINGLE or MULTIPLE. */
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int themeStyleId;
    public boolean checkNumMode;
    public boolean previewEggs;
    public boolean isOriginalControl;
    public boolean isCheckOriginalImage;
    public boolean enableCrop;
    public boolean isCompress = true;
    /** Files up to this size (KB) are not compressed. */
    public int minimumCompressSize = 100;
    public boolean openClickSound;
    public ImageEngine imageEngine;
    public PictureParameterStyle style_2;
    public PictureWindowAnimationStyle windowAnimationStyle;

    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    /** Replaces the shared instance with defaults and returns it. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
