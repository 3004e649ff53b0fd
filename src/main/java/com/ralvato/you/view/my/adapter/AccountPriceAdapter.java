/*
 * Shows membership plans as cards in a horizontal RecyclerView. The list arrives through addList,
 * and each PriceHolder fills its card through updateView, which reads the plan with getItemBean.
 * Every holder compares its position with the shared iChooseItem to decide which card is
 * highlighted. A tap stores the tapped index there and then either hands the index to the callback
 * or repaints the list itself.
 */
package com.ralvato.you.view.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.AccountPriceBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员价格列表适配器: one card per membership plan in the horizontal list of AccountActivity.
 * Tapping a card marks it chosen and reports its index through the IntegerCallBack.
 */
public class AccountPriceAdapter extends RecyclerView.Adapter {
    /**
     * May be null; a tap then repaints the cards without reporting the index to anyone.
     */
    private CallBackInterface.IntegerCallBack callBack = null;
    /**
     * Starts at 2, the same default AccountActivity pays for before any tap, so the highlighted
     * card is the one that will be paid.
     */
    private int iChooseItem = 2;
    private List<AccountPriceBean.PriceBean> priceList = new ArrayList<>();

    /**
     * The context is not kept; holders inflate with the parent view's context instead.
     */
    public AccountPriceAdapter(Context context, CallBackInterface.IntegerCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces the whole list with the caller's list rather than appending to it.
     */
    public void addList(List<AccountPriceBean.PriceBean> list) {
        // The reference itself is stored, so later changes the caller makes to that list show up
        // at the next repaint.
        priceList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is a single view type, so every row gets the same card layout.
        return new PriceHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_account_price, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof PriceHolder) {
            ((PriceHolder) viewHolder).updateView(i);
        }
    }

    @Override
    public int getItemCount() {
        return CheckUtil.isEmpty(priceList) ? 0 : priceList.size();
    }

    public AccountPriceBean.PriceBean getItemBean(int position) {
        // A position at or past the end gives null, e.g. with 3 plans position 3 returns null, so
        // updateView leaves that card untouched.
        return CheckUtil.isEmpty(priceList) || priceList.size() <= position ? null : priceList.get(position);
    }

    class PriceHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item = null;
        private TextView tv_recommend, tv_name, tv_price, tv_monthly_price, tv_line_subtitle, tv_subtitle, tv_discount;

        public PriceHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_recommend = (TextView) itemView.findViewById(R.id.tv_recommend);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_monthly_price = (TextView) itemView.findViewById(R.id.tv_monthly_price);
            tv_line_subtitle = (TextView) itemView.findViewById(R.id.tv_line_subtitle);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            tv_discount = (TextView) itemView.findViewById(R.id.tv_discount);
            // The crossed-out text is the old price line.
            tv_line_subtitle.setPaintFlags(tv_line_subtitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * A row whose position has no bean is left as it is.
         */
        public void updateView(final int item) {
            AccountPriceBean.PriceBean bean = getItemBean(item);
            if (CheckUtil.isEmpty(bean)) {
                return;
            }
            // INVISIBLE rather than GONE keeps the badge's space, so the layout of a card does not
            // change when it has no badge.
            tv_recommend.setVisibility(bean.getIsRecommend() == 1 ? View.VISIBLE : View.INVISIBLE);
            tv_name.setText(bean.getName());
            tv_price.setText("¥" + bean.getPrice());
            // An empty monthly price passes an empty string rather than "¥/月"; a monthly price of
            // 30 shows "¥30/月".
            TextUtil.setTextOrGone(CheckUtil.isEmpty(bean.getMonthlyPrice()) ? "" : "¥" + bean.getMonthlyPrice() + "/月", tv_monthly_price);
            TextUtil.setTextOrGone(bean.getLineSubtitle(), tv_line_subtitle);
            TextUtil.setTextOrGone(bean.getSubtitle(), tv_subtitle);
            TextUtil.setTextOrGone(bean.getDiscount(), tv_discount);
            //点击选择充值的会员
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is recorded before the callback, whose notifyDataSetChanged
                    // then repaints every card.
                    iChooseItem = item;
                    // Without a callback, the adapter repaints by itself so the new highlight
                    // still shows.
                    if (!CheckUtil.isEmpty(callBack)) {
                        callBack.onCallBack(item);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
            // Both branches set all three colours because holders are recycled, and a card that
            // was once highlighted would otherwise keep that look at a new position.
            if (iChooseItem == item) {
                ll_item.setBackgroundColor(Color.parseColor("#FFF1DC"));
                tv_name.setTextColor(Color.parseColor("#C8862E"));
                tv_price.setTextColor(Color.parseColor("#C8862E"));
            } else {
                ll_item.setBackgroundColor(Color.parseColor("#F5F5F5"));
                tv_name.setTextColor(Color.parseColor("#333333"));
                tv_price.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
