/** Stand-in for XPopup's OnSelectListener (not served): a list row was chosen. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
