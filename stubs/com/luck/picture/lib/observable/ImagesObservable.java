/* Stand-in for PictureSelector's ImagesObservable (the project's fork is not served). */
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's ImagesObservable (the project's fork is not served): an
 * in-process store for the list a preview shows when it is too big for the Intent.
 */
public class ImagesObservable {
    private static final ImagesObservable INSTANCE = new ImagesObservable();
    private final List<LocalMedia> previewMedia = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public synchronized void savePreviewMediaData(List<LocalMedia> list) {
        previewMedia.clear();
        if (list != null) {
            previewMedia.addAll(list);
        }
    }

    /** A copy of what was saved (empty when nothing was). */
    public synchronized List<LocalMedia> readPreviewMediaData() {
        return new ArrayList<>(previewMedia);
    }

    public synchronized void clearPreviewMediaData() {
        previewMedia.clear();
    }
}
