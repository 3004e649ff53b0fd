/* Stand-in for PictureSelector's dynamic style holder (the project's fork is not served). */
package com.luck.picture.lib.style;

/**
 * Stand-in for PictureSelector's dynamic style holder (the project's fork is not served): the
 * colours and drawables the preview screen reads from config.style_2. 0 means "keep the layout's".
 */
public class PictureParameterStyle {
    public int pictureTitleTextColor;
    public int pictureLeftBackIcon;
    public int picturePreviewBottomBgColor;
    public int pictureCheckNumBgStyle;
    public int pictureCheckedStyle;
    public int pictureUnCompleteTextColor;
    public int pictureCompleteTextColor;
    public int pictureOriginalControlStyle;
    public int pictureOriginalFontColor;
}
