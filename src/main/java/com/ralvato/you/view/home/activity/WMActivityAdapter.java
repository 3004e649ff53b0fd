/*
 * Shows a list of UserInfoBean items in a RecyclerView. Rows are created by inflating the item
 * layout, and every row opens WMActivityInfoActivity when tapped. No extras go with that start, so
 * the opened screen is not told which row was tapped.
 */
package com.ralvato.you.view.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.view.home.activity.info.WMActivityInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class WMActivityAdapter  extends RecyclerView.Adapter {
    Context context;
    /**
     * Starts empty. The adapter only ever appends to it, so getItemCount is zero until addList is
     * called.
     */
    List<UserInfoBean> alist=new ArrayList<>();



    public WMActivityAdapter(Context context){
        this.context=context;
    }

    /**
     * Appends rather than replaces. Calling it twice with the same list shows each item twice, and
     * notifyDataSetChanged redraws every row.
     */
    public void addList(List<UserInfoBean> list){
        alist.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row keeps its layout params and
        // RecyclerView attaches it itself.
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int po) {
        // onCreateViewHolder only creates UserHolder, so this check always passes here.
        if(holder instanceof UserHolder){
            UserHolder h=(UserHolder)holder;
            h.updateView(alist.get(po));
        }
    }
    @Override
    public int getItemCount() {
        return alist.size();
    }
    class UserHolder extends RecyclerView.ViewHolder{

        public UserHolder(@NonNull View itemView) {
            super(itemView);
            // The click listener is set once per holder when it is created, not on each bind. This
            // works because the target screen does not depend on the bound item.
            initView();
        }

        public void initView(){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(itemView.getContext(), WMActivityInfoActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });
        }

        public void updateView(UserInfoBean bean){


        }
    }
}
