/*
 * Holds constant lookup tables that turn status, tag, level and message codes into display text,
 * color resources and icon resources. ONLINE_STATUS and its two color arrays run in parallel: the
 * same index gives a status's label, text color and background color. getLevelIcon is the one
 * method, and it maps a VIP level onto the level icon table by wrapping the index.
 */
package com.ralvato.you;

/**
 * Made abstract with only static members, so it serves as a holder and is never instantiated.
 */
public abstract class VipConfig {

    /**
     * vip等级图片的轮播时间
     */
    public static final int[] VIP_LEVEL_IMG_SHOW_TIME = {2, 6, 6, 6, 6, 6, 6, 6, 6, 6};
    /**
     * 用户在线状态0:不在线,1:在线,2:游戏中,3:视频中,4,5:其它
     */
    public static final String[] ONLINE_STATUS = {"不在线", "在线", "游戏中", "视频中", "其它状态", "其它状态"};

    /**
     * Index i is the text color for ONLINE_STATUS[i]; indices 4 and 5 reuse the color of index 0.
     */
    public static final int[] ONLINE_STATUS_COLOR = {com.sz.widget.R.color.gary_a3, com.sz.widget.R.color.blue_5a, com.sz.widget.R.color.orange_fb, com.sz.widget.R.color.blue_7d, com.sz.widget.R.color.gary_a3, com.sz.widget.R.color.gary_a3};

    /**
     * The background counterpart of ONLINE_STATUS_COLOR, using the same indices; indices 4 and 5
     * share one background.
     */
    public static final int[] ONLINE_STATUS_BG_COLOR = {com.sz.widget.R.color.gray_ededf0, com.sz.widget.R.color.blue_e5, com.sz.widget.R.color.orange_ffed, com.sz.widget.R.color.purple_e5, com.sz.widget.R.color.gary_ed, com.sz.widget.R.color.gary_ed};
    /**
     * 用户个人标签
     */
    public static final String[] USER_TAG_STATUS = {"新人", "女神", "好评", "认证", "女生", "vip", "男生"};

    /**
     * 用户VIP等级图标
     */
    public static final int[] VIP_LEVEL_ICON = {com.sz.widget.R.mipmap.icon_vip_level_normal, com.sz.widget.R.mipmap.icon_vip_level_0, com.sz.widget.R.mipmap.icon_vip_level_1, com.sz.widget.R.mipmap.icon_vip_level_2, com.sz.widget.R.mipmap.icon_vip_level_3, com.sz.widget.R.mipmap.icon_vip_level_4, com.sz.widget.R.mipmap.icon_vip_level_5, com.sz.widget.R.mipmap.icon_vip_level_6, com.sz.widget.R.mipmap.icon_vip_level_7};

    /**
     * 用户VIP等级提示图标
     */
    public static final int[] VIP_LEVEL_TIP_ICON = {com.sz.widget.R.mipmap.icon_vip_level_normal, com.sz.widget.R.mipmap.v1, com.sz.widget.R.mipmap.v2, com.sz.widget.R.mipmap.v3, com.sz.widget.R.mipmap.v4, com.sz.widget.R.mipmap.v5, com.sz.widget.R.mipmap.v6, com.sz.widget.R.mipmap.v6, com.sz.widget.R.mipmap.v6};

    /**
     * Ten icons, indexed by a message type code; indices 0 and 2 point to the same icon.
     */
    public static final int[] MESSAGE_TYPE_ICON = {com.sz.widget.R.mipmap.icon_system_message_zx, com.sz.widget.R.mipmap.icon_system_message_wallet, com.sz.widget.R.mipmap.icon_system_message_zx, com.sz.widget.R.mipmap.icon_system_message_pl
            , com.sz.widget.R.mipmap.icon_system_message_vip, com.sz.widget.R.mipmap.icon_system_message_gift, com.sz.widget.R.mipmap.icon_system_message_dz,
            com.sz.widget.R.mipmap.icon_system_message_prot, com.sz.widget.R.mipmap.icon_system_message_succ, com.sz.widget.R.mipmap.icon_system_message_social};


    /**
     * 用户VIP等级名称
     */
    public static final String[] VIP_LEVEL_NAME = {"普通用户", "青铜VIP", "白银VIP", "黄金VIP", "钻石VIP", "黑金VIP", "至尊VIP"};

    /**
     * 对应的等级图标
     */
    public static int getLevelIcon(int vipLevel) {
        // The modulo wraps levels past the table's nine entries, so 9 maps to 0 and 10 maps to 1.
        // A negative level leaves a negative remainder, such as -1, and the array access then
        // throws.
        return VIP_LEVEL_ICON[vipLevel % VIP_LEVEL_ICON.length];
    }

}
