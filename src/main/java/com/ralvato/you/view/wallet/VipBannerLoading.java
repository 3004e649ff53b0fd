/*
 * Shows VIP membership levels as a list of banner cards in a RecyclerView. A caller hands the
 * level list to addList, which redraws every card; each Holder finds its child views once when it
 * is created, and onBindViewHolder then fills them from the list entry at the bound position.
 * Every card also reads the signed-in user's current level name from the shared UserInfoBean
 * singleton, so all cards show the same current-level line and differ only in the level they
 * describe.
 */
package com.ralvato.you.view.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.VipConfig;
import com.ralvato.you.bean.NewVipBean;
import com.ralvato.you.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VipBannerLoading extends RecyclerView.Adapter {

    private List<NewVipBean.DataBean> alist = new ArrayList<>();
    private int iChooseItem = 0;

    private Context context = null;

    public VipBannerLoading(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up on the next bind; notifyDataSetChanged rebinds all visible cards.
     */
    public void addList(List<NewVipBean.DataBean> list) {
        this.alist = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vipbanner, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only holders created by onCreateViewHolder are filled; any other holder type is left
        // untouched.
        if (holder instanceof Holder) {
            ((Holder) holder).updateView(position);
        }
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        private ImageView img_banner;
        private TextView tv_vip_level_name, tv_vip_level,tv_vip_price;//会员名称
        private ImageView img_vip_level;
        private TextView tv_tip_need,tv_tip_msg;//您当前为XX会员

        private int iPos = 0;

        /**
         * Views are looked up here once per holder rather than on each bind, so updateView can
         * reuse the fields.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);
            displayImage();
        }

        public void displayImage() {
            img_banner = itemView.findViewById(R.id.img_banner);
            tv_vip_level_name = itemView.findViewById(R.id.tv_vip_level_name);
            tv_vip_level = itemView.findViewById(R.id.tv_vip_level);
            tv_vip_price = itemView.findViewById(R.id.tv_vip_price);
            img_vip_level = itemView.findViewById(R.id.img_vip_level);
            tv_tip_need = itemView.findViewById(R.id.tv_tip_need);
            tv_tip_msg = itemView.findViewById(R.id.tv_tip_msg);


            img_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        public void updateView(int position) {
            // Remembers which list entry this holder last showed.
            iPos = position;

            Glide.with(itemView.getContext()).load(alist.get(position).getBgImage()).placeholder(R.mipmap.bg_banner_default).into(img_banner);
            tv_vip_level_name.setText("" + alist.get(position).getLevelName());
            tv_vip_level.setText("等级：" + alist.get(position).getVipLevel()+"级");
            tv_vip_price.setText("充值："+alist.get(position).getNeedDiamond());
            // The remaining amount arrives as text and is parsed to a float, and below 1 counts as
            // nothing left to pay: "120" shows an upgrade hint naming 120 more and the level name,
            // while "0" or "0.5" clears the hint.
            float still_need = Float.valueOf(alist.get(position).getStillNeedDiamond());
            if(still_need >= 1){
               tv_tip_need.setText("您当前是"+UserInfoBean.getInstance().getData().getVipLevelName());
               tv_tip_msg.setText("再充值"+alist.get(position).getStillNeedDiamond()+"即可升级为"+alist.get(position).getLevelName());
            }else {
                tv_tip_need.setText("您当前是"+UserInfoBean.getInstance().getData().getVipLevelName());
                tv_tip_msg.setText("");
            }

            // The placeholder is the resource VipConfig.getLevelIcon returns for this entry's
            // level, shown until the remote icon loads.
            Glide.with(itemView.getContext()).load(alist.get(position).getVipIcon()).placeholder(    VipConfig.getLevelIcon(alist.get(position).getVipLevel())).into(img_vip_level);
        }
    }
}
