/*
 * Feeds a RecyclerView with one row per AccountPriceBean.PriceTip: a title, plus a subtitle that
 * is hidden when empty. addList swaps in a whole new list and redraws every row. getItemCount and
 * TipHolder.updateView both read the same tipList field, so they always agree on what is shown.
 */
package com.ralvato.you.view.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.AccountPriceBean;
import com.ralvato.you.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特权列表适配器: one row (title and subtitle) per membership privilege in AccountActivity.
 */
public class AccountTipAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so the count is 0 before addList runs; both readers test it with
     * CheckUtil.isEmpty before using it.
     */
    private List<AccountPriceBean.PriceTip> tipList = new ArrayList<>();

    public AccountTipAdapter(Context context) {
    }

    /**
     * Replaces the whole list with the caller's list rather than appending to it.
     */
    public void addList(List<AccountPriceBean.PriceTip> list) {
        // The caller's list object itself is kept, not copied, so the adapter and the caller share
        // it from here on.
        tipList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TipHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_account_tip, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof TipHolder) {
            ((TipHolder) viewHolder).updateView(i);
        }
    }

    @Override
    public int getItemCount() {
        return CheckUtil.isEmpty(tipList) ? 0 : tipList.size();
    }

    class TipHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_subtitle;

        public TipHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        }

        public void updateView(int item) {
            // Guards a position past the end of the list. For example, item 3 of a 3-tip list
            // gives null, and the row keeps whatever it showed before.
            AccountPriceBean.PriceTip bean = CheckUtil.isEmpty(tipList) || tipList.size() <= item ? null : tipList.get(item);
            if (CheckUtil.isEmpty(bean)) {
                return;
            }
            tv_title.setText(bean.getTitle());
            tv_subtitle.setText(bean.getSubtitle());
            // Set on every bind, because holders are recycled: a row that once showed a subtitle
            // must hide it again for a tip with an empty one.
            tv_subtitle.setVisibility(CheckUtil.isEmpty(bean.getSubtitle()) ? View.GONE : View.VISIBLE);
        }
    }
}
