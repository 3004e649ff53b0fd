/** Stand-in for Tencent IM SDK's TIMImageElem (IM service not available): an image part, kept as its local path or URL. */
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
