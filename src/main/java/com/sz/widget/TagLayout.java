/*
 * Shows a row of badge icons for a list of tag strings plus a VIP level. setTags matches four
 * fixed tag strings to their icons and shows the VIP icon only for a positive level, hiding the
 * other icons, and stores both the level and the list. Only the two-argument constructor inflates
 * the layout and finds the icons that setTags uses.
 */
package com.sz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralvato.you.VipConfig;
import com.ralvato.you.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签布局
 */
public class TagLayout extends LinearLayout {

    private ImageView iv_tag_vip;

    private ImageView iv_tag_nv;
    private ImageView iv_tag_xr;
    private ImageView iv_tag_hp;
    private ImageView iv_tag_rz;

    private List<String> tags = new ArrayList<>();

    /**
     * Starts at -1, so the VIP icon counts as absent until a positive level is set.
     */
    private int iVipLevel = -1;
    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_tag_layout, this);
        iv_tag_vip = findViewById(R.id.iv_tag_vip);
        iv_tag_nv = findViewById(R.id.iv_tag_nv);
        iv_tag_xr = findViewById(R.id.iv_tag_xr);
        iv_tag_hp = findViewById(R.id.iv_tag_hp);
        iv_tag_rz = findViewById(R.id.iv_tag_rz);
    }

    public int getiVipLevel() {
        return iVipLevel;
    }

    /**
     * Only stores the level; the icons change on the next setTags call.
     */
    public void setiVipLevel(int iVipLevel) {
        this.iVipLevel = iVipLevel;
    }

    public void setTags(int iVipLevel, List<String> tags) {
        this.iVipLevel = iVipLevel;
        // This early exit hides all five icons but leaves the stored tag list as it was.
        if (CheckUtil.isEmpty(tags) && iVipLevel == 0) {
            iv_tag_nv.setVisibility(GONE);
            iv_tag_rz.setVisibility(GONE);
            iv_tag_hp.setVisibility(GONE);
            iv_tag_vip.setVisibility(GONE);
            iv_tag_xr.setVisibility(GONE);
            return;
        }


        // Keeps the caller's list itself, not a copy; a null list is replaced by an empty one.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        this.tags = tags;
        // Each tag is checked on its own, so several icons can show at once, and strings other
        // than the four are ignored.
        if (tags.contains("女神")) {
            iv_tag_nv.setVisibility(VISIBLE);
        } else {
            iv_tag_nv.setVisibility(GONE);
        }

        if (tags.contains("新人")) {
            iv_tag_xr.setVisibility(VISIBLE);
        } else {
            iv_tag_xr.setVisibility(GONE);
        }

        if (tags.contains("认证")) {
            iv_tag_rz.setVisibility(VISIBLE);
        } else {
            iv_tag_rz.setVisibility(GONE);
        }

        if (tags.contains("好评")) {
            iv_tag_hp.setVisibility(VISIBLE);
        } else {
            iv_tag_hp.setVisibility(GONE);
        }

        if (this.iVipLevel > 0) {
            iv_tag_vip.setVisibility(VISIBLE);
            // The modulo wraps high levels onto the icon table: with four icons, level 5 would use
            // index 1. Negative levels never reach here because of the > 0 check.
            iv_tag_vip.setImageResource(VipConfig.VIP_LEVEL_TIP_ICON[this.iVipLevel % VipConfig.VIP_LEVEL_TIP_ICON.length]);
        } else {
            iv_tag_vip.setVisibility(GONE);
        }
    }

}
