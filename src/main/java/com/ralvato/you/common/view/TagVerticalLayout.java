/*
 * Shows a column of five badge rows keyed by the tag names "vip", "女神", "新人", "好评" and "认证", each
 * with an icon, a hint line and a tap that toasts an explanation. setTags reveals the row for each
 * matching name and skips unknown names. It never hides a row, so rows shown by earlier calls or
 * by setNsVis and setHpVis stay visible. The vip row reads iVipLevel and vipTag when setTags runs,
 * so both setters must be called before it.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.ralvato.you.R;
import com.ralvato.you.VipConfig;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;

import java.util.ArrayList;
import java.util.List;

public class TagVerticalLayout extends LinearLayout {

    private Context context;

    private LinearLayout ll_tag_vip;

    private ImageView tv_tag_vip;
    private ImageView iv_tag_nv;
    private ImageView iv_tag_xr;
    private ImageView iv_tag_hp;
    private ImageView iv_tag_rz;

    private TextView  tv_tag_vip_tip;
    private TextView  iv_tag_nv_tip;
    private TextView  iv_tag_xr_tip;
    private TextView  iv_tag_hp_tip;
    private TextView  iv_tag_rz_tip ;

    private LinearLayout lay_tag_vip;
    private LinearLayout lay_tag_nv;
    private LinearLayout lay_tag_xr;
    private LinearLayout lay_tag_hp;
    private LinearLayout lay_tag_rz;

    /**
     * Starts empty, so the setTags call at the end of the constructor returns at once and no row
     * is revealed until the host calls setTags.
     */
    private List<String> tags = new ArrayList<>();

    /**
     * Read when setTags runs, for the vip hint, and again at tap time, for the vip toast.
     */
    private String vipTag ;

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }

    /**
     * Shows the 女神 row and its hint directly, without the tag appearing in a setTags list.
     */
    public void setNsVis() {
        lay_tag_nv.setVisibility(VISIBLE);
        iv_tag_nv_tip.setText("白金VIP以上用户赞为女神");
    }

    public void setHpVis() {
        lay_tag_hp.setVisibility(VISIBLE);
        iv_tag_hp_tip.setText("钻石VIP以上用户推荐为好评");
    }

    /**
     * Picks the vip icon as iVipLevel modulo the length of VipConfig.VIP_LEVEL_TIP_ICON, so higher
     * levels wrap around; with five icons, level 6 would use index 1.
     */
    private int iVipLevel = -1;

    public int getiVipLevel() {
        return iVipLevel;
    }

    public void setiVipLevel(int iVipLevel) {
        this.iVipLevel = iVipLevel;
    }

    /**
     * Inflates no layout, leaving every view field null; the methods that reveal rows need the
     * two-argument constructor.
     */
    public TagVerticalLayout(Context context) {
        super(context);
        this.context =context;
}

    public TagVerticalLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        LayoutInflater.from(context).inflate(R.layout.item_tag_verical_layout, this);
        ll_tag_vip = findViewById(R.id.ll_tag_vip);

        tv_tag_vip = findViewById(R.id.tv_tag_vip);
        iv_tag_nv = findViewById(R.id.iv_tag_nv);
        iv_tag_xr = findViewById(R.id.iv_tag_xr);
        iv_tag_hp = findViewById(R.id.iv_tag_hp);
        iv_tag_rz = findViewById(R.id.iv_tag_rz);

        //单独显示提示文字
        tv_tag_vip_tip = findViewById(R.id.tv_tag_vip_tip);
        iv_tag_nv_tip = findViewById(R.id.iv_tag_nv_tip);
        iv_tag_xr_tip = findViewById(R.id.iv_tag_xr_tip);
        iv_tag_hp_tip = findViewById(R.id.iv_tag_hp_tip);
        iv_tag_rz_tip = findViewById(R.id.iv_tag_rz_tip);

        lay_tag_vip = findViewById(R.id.lay_tag_vip);
        // Each row's tap shows its explanation as a toast; the vip row uses the current vipTag,
        // and the 新人 row reads the NewUserTime string from SPUtils preferences at tap time.
        lay_tag_vip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WMToast.showToast(context,vipTag);
            }
        });

        lay_tag_nv = findViewById(R.id.lay_tag_nv);
        lay_tag_nv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WMToast.showToast(context,"白金VIP以上用户赞为女神");
            }
        });

        lay_tag_xr = findViewById(R.id.lay_tag_xr);
        lay_tag_xr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WMToast.showToast(context,SPUtils.getInstance().getString("NewUserTime"));
            }
        });

        lay_tag_hp = findViewById(R.id.lay_tag_hp);
        lay_tag_hp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WMToast.showToast(context,"钻石VIP以上用户推荐为好评");
            }
        });

        lay_tag_rz = findViewById(R.id.lay_tag_rz);
        lay_tag_rz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WMToast.showToast(context,"已通过面容识别认证");
            }
        });

        setTags(tags);
    }

    /**
     * Empty or null input is ignored and keeps the previous list. Names match by exact string, and
     * a duplicate name just repeats the same update.
     */
    public void setTags(List<String> Newtags) {
        if(CheckUtil.isEmpty(Newtags)) return;
        this.tags = Newtags;

        for (String tagName:this.tags){
            switch (tagName){
                case "vip":
                    lay_tag_vip.setVisibility(VISIBLE);

                    tv_tag_vip.setImageResource(VipConfig.VIP_LEVEL_TIP_ICON[iVipLevel % VipConfig.VIP_LEVEL_TIP_ICON.length]);
                    tv_tag_vip_tip.setText(vipTag);
                    break;
                case "女神":
                    lay_tag_nv.setVisibility(VISIBLE);
                    iv_tag_nv_tip.setText("白金VIP以上用户赞为女神");
                    break;

                case "新人":
                    lay_tag_xr.setVisibility(VISIBLE);
                    iv_tag_xr_tip.setText("刚注册7天内的新用户");
                    break;

                case "好评":
                    lay_tag_hp.setVisibility(VISIBLE);
                    iv_tag_hp_tip.setText("钻石VIP以上用户推荐为好评");
                    break;

                case "认证":
                    lay_tag_rz.setVisibility(VISIBLE);
                    iv_tag_rz_tip.setText("已通过面容识别认证");
                    break;
            }
        }

    }
}
