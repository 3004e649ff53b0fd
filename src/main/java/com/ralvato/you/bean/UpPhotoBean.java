/*
 * Wraps a list of PhotoListBean items that starts as an empty ArrayList, so getMlist returns a
 * usable list until it is replaced.
 */
package com.ralvato.you.bean;

import com.ralvato.you.picture.PhotoListBean;

import java.util.ArrayList;
import java.util.List;

public class UpPhotoBean {

    /**
     * setMlist swaps in the caller's list reference, so after it is called the bean may hold the
     * caller's own list or a null.
     */
    private List<PhotoListBean> mlist = new ArrayList<PhotoListBean>();

    public List<PhotoListBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<PhotoListBean> mlist) {
        this.mlist = mlist;
    }
}
