/*
 * Sets up a RecyclerView adapter whose rows inflate item_pingjia and whose count follows the
 * backing list. The holder finds no views and binds no data, so each row shows the layout exactly
 * as inflated.
 */
package com.ralvato.you.view.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.UserListBean;

import java.util.ArrayList;
import java.util.List;

public class WMPingJiaAdapter extends RecyclerView.Adapter {
    List alist = new ArrayList<>();
    Context context;

    public WMPingJiaAdapter(Context context) {

        this.context=context;
    }

    /**
     * Keeps the caller's list object itself, so addList then appends into that same list and every
     * row is rebound.
     */
    public void setList(List<UserListBean.UListBean> alist) {
        this.alist=alist;
        notifyDataSetChanged();
    }

    public void addList(List alist) {
        this.alist.addAll(alist);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pingjia, viewGroup,false);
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

        public void initView(){



        }
        /**
         * Receives the row position but sets nothing, so rebinding after setList or addList
         * changes only how many rows appear.
         */
        public void updateView(int i){
        }

    }

}
