/*
 * Shows recharge records in a RecyclerView, one item_recharge_record row per
 * OrderBean.RechargeBean. Each row has a colored HTML label, the pay time and the recharged
 * diamond amount. setList swaps in the given list and addList appends to it, each followed by a
 * full redraw.
 */
package com.ralvato.you.view.wallet.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {
    Context context;

    public static final String[] FONT_RECORD_LEVEL_COLOR = {"#00C6CC", "#A3AAC6", "#F94545", "#333333",};
    /**
     * Tip labels picked by row position modulo 3 when iShowType is not 0.
     */
    public static final String[] FONT_RECORD_LEVEL_TIP = {"打赏我", "语音视频", "保护我"};
    private int iShowType = 0;

    public RechargeAdapter(Context context) {
        this.context = context;
    }

    List<OrderBean.RechargeBean> alist = new ArrayList();

    public void setList(List list) {
        // Keeps the caller's list itself, so later addList calls append into that same list.
        this.alist = list;
        notifyDataSetChanged();
    }

    public void addList(List list) {
        this.alist.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).updateView(position);

        }
    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the list must not be null.
        return alist.size();

    }

    class Holder extends RecyclerView.ViewHolder {

        private TextView tv_pay_name, tv_pay_num, tv_pay_time;


        public Holder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        public void initView() {
            tv_pay_name = itemView.findViewById(R.id.tv_pay_name);

            tv_pay_time = itemView.findViewById(R.id.tv_pay_time);

            tv_pay_num = itemView.findViewById(R.id.tv_pay_num);
        }

        public void updateView(int intdex) {
            // With iShowType 0, the pay type text is colored by position modulo 3, cycling through
            // the first three colors: position 4 gives 4 % 3 = 1, so the color is #A3AAC6.
            // Otherwise the order number in the first color is followed by the tip
            // FONT_RECORD_LEVEL_TIP[position % 3] in the fourth color.
            String msg = iShowType == 0 ? ("<font color='" + FONT_RECORD_LEVEL_COLOR[intdex % 3] + "' size='50px'>" + alist.get(intdex).getPayTypeTxt() + "</font>") :
                    ("<font color='" + FONT_RECORD_LEVEL_COLOR[0] + "' size='50px'>" + alist.get(intdex).getOrderNo() + "</font>"
                            + "<font color='" + FONT_RECORD_LEVEL_COLOR[3] + "' size='50px'>" + FONT_RECORD_LEVEL_TIP[intdex % 3] + "</font>");


            tv_pay_name.setText(Html.fromHtml(msg));


            tv_pay_time.setText(alist.get(intdex).getPayTimeTxt());

            tv_pay_num.setText(alist.get(intdex).getRechargeDiamond());


        }
    }
}
