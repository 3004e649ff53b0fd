/* Stand-in for PictureSelector's PictureSimpleFragmentAdapter (the project's fork is not served). */
package com.luck.picture.lib.adapter;

/**
 * Stand-in for PictureSelector's PictureSimpleFragmentAdapter (the project's fork is not served).
 * The project only implements its callback interface (WMPicturePreviewActivity): the page asks the
 * host screen to go back, e.g. on a tap on the image.
 */
public class PictureSimpleFragmentAdapter {

    public interface OnCallBackActivity {
        void onActivityBackPressed();
    }
}
