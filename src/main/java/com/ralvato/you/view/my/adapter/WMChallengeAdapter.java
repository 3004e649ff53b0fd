/*
 * Backs a RecyclerView of challenge entries, one UListBean per row, inflated from
 * item_challenge_list. Each row shows the user's avatar, name, city, age with constellation,
 * occupation and tags, followed by the game's time, type, payer, price and winner text. Each
 * holder looks up its views once and remembers the position it is bound to. Tapping a row opens
 * WMUserInfoActivity with that entry's user id. setList replaces the backing list and addList
 * appends to it, and both rebind every row.
 */
package com.ralvato.you.view.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.utils.TextUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.sz.widget.TagLayout;

import java.util.ArrayList;
import java.util.List;

public class WMChallengeAdapter extends RecyclerView.Adapter {
    List<UserListBean.UListBean> alist = new ArrayList<>();
    Context context;
    public WMChallengeAdapter(Context context) {

        this.context=context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so a later addList appends into
     * that same list and the caller sees the added entries.
     */
    public void setList(List<UserListBean.UListBean> alist) {
        this.alist=alist;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list setList last stored, or to the initial empty one;
     * notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void addList(List<UserListBean.UListBean> alist) {
        this.alist.addAll(alist);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_challenge_list, viewGroup,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof Holder){
            Holder h= (Holder) viewHolder;
            h.updateView(i);
        }
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }


    class Holder extends RecyclerView.ViewHolder{
        public Holder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        /**
         * Position this holder is currently bound to; updateView sets it on every bind so that the
         * click listener, built once in initView, reads the row the holder now shows after
         * recycling.
         */
        private int iItem=0;

        private  ImageView iv_avatar=null;
        private  TextView tv_nickname=null;
        private  TextView  tv_city=null;
        private  TextView  tv_birthday=null;
        private  TextView  tv_professional=null;
        private  TagLayout  lay_tag=null;

        public void initView(){
            iv_avatar= itemView.findViewById(R.id.iv_avatar);
            tv_nickname= itemView.findViewById(R.id.tv_nickname);
            tv_city= itemView.findViewById(R.id.tv_city);
            tv_birthday= itemView.findViewById(R.id.tv_birthday);
            tv_professional= itemView.findViewById(R.id.tv_professional);
            lay_tag=(TagLayout) itemView.findViewById(R.id.lay_tag);

            tv_challenge_time= itemView.findViewById(R.id.tv_challenge_time);
            tv_challenge_type= itemView.findViewById(R.id.tv_challenge_type);
            tv_challenge_in= itemView.findViewById(R.id.tv_challenge_in);
            tv_win_type= itemView.findViewById(R.id.tv_win_type);
            tv_challenge_price= itemView.findViewById(R.id.tv_challenge_price);

            // One listener serves the holder for its whole life and looks the entry up by iItem at
            // tap time, e.g. a holder recycled from row 2 to row 7 opens row 7's user.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent=new Intent(itemView.getContext(), WMUserInfoActivity.class);
                    intent.putExtra(WMConfig.USER_ID, alist.get(iItem).getUserId());
                    itemView.getContext().startActivity(intent);
                }
            });

        }
        public void updateView(int i){
            iItem=i;
            Glide.with(itemView.getContext()).load(alist.get(iItem).getAvatar()).into(iv_avatar);
            TextUtil.setTextOrGone(alist.get(iItem).getNickname(), tv_nickname);
            TextUtil.setTextOrGone(alist.get(iItem).getLbsCityName(), tv_city);
            // Age and constellation are joined with a middle dot, e.g. age 25 gives "25·" followed
            // by the constellation text.
            tv_birthday.setText(alist.get(iItem).getAge()+"·"+alist.get(iItem).getConstellation());
            // An occupation equal to the literal 其它 is swapped for an empty string before it
            // reaches setTextOrGone; any other value is passed through unchanged.
            TextUtil.setTextOrGone(alist.get(iItem).getOccupation().equals("其它")?"":alist.get(iItem).getOccupation(), tv_professional);
            lay_tag.setTags(alist.get(iItem).getVipLevel(),alist.get(iItem).getTags());

            // The five challenge fields are refreshed on every bind from the same entry; the price
            // line places the diamond count between a fixed label and a unit suffix.
            tv_challenge_time.setText(""+alist.get(iItem).getGameTimeTxt());
            tv_challenge_type.setText("游戏名称: "+alist.get(iItem).getGameTypeName());
            tv_challenge_in.setText("付费类型: "+alist.get(iItem).getPayerStr());
            tv_challenge_price.setText("游戏价格: "+alist.get(iItem).getGameDiamonds()+"钻石");
            tv_win_type.setText(alist.get(iItem).getWinnerStr());
        }
        private TextView  tv_challenge_time=null;
        private TextView  tv_challenge_type=null;
        private TextView  tv_challenge_in=null;
        private TextView  tv_challenge_price=null;
        private TextView  tv_win_type=null;


    }

}
