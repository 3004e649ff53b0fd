/*
 * Shows account records in a RecyclerView, one item_account_record row per OrderBean.RechargeBean.
 * setList replaces the list and addList appends to it, and both redraw every row. Each Holder
 * remembers the position it last bound, so a tap on a row can open that record's user profile when
 * the record has a nickname.
 */
package com.ralvato.you.view.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.OrderBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountSetAdapter extends RecyclerView.Adapter {
    Context context;

    /**
     * Colors read by updateView: index 0 for the nickname, 3 for the message and 2 for the product
     * name. Index 1 is not read in this class.
     */
    public static final String[] FONT_RECORD_LEVEL_COLOR = {"#00C6CC", "#A3AAC6", "#D75050", "#333333",};
    private int iShowType = 0;

    public void setShowType(int showType) {
        this.iShowType = showType;
    }

    public AccountSetAdapter(Context context) {
        this.context = context;
    }

    List<OrderBean.RechargeBean> alist = new ArrayList();

    public void setList(List list) {
        // The old list is cleared before the field is pointed at the new one, so a caller that
        // still holds the previous list sees it emptied.
        if (!CheckUtil.isEmpty(this.alist)) {
            this.alist.clear();
        }
        this.alist = list;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setList last stored, so that list must accept additions.
     */
    public void addList(List list) {
        this.alist.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).updateView(position);

        }
    }

    @Override
    public int getItemCount() {
        // Zero rows whenever CheckUtil treats the list as empty, otherwise one row per record.
        return CheckUtil.isEmpty(alist) ? 0 : alist.size();

    }

    class Holder extends RecyclerView.ViewHolder {

        private TextView tv_pay_name, tv_pay_num, tv_pay_time, tv_pay_typename;
        /**
         * Position of the record this holder last showed. updateView sets it and the click
         * listener reads it, because a recycled holder is rebound to other positions.
         */
        private int item = 0;

        public Holder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        public void initView() {
            tv_pay_typename = itemView.findViewById(R.id.tv_pay_typename);

            tv_pay_name = itemView.findViewById(R.id.tv_pay_name);

            tv_pay_time = itemView.findViewById(R.id.tv_pay_time);

            tv_pay_num = itemView.findViewById(R.id.tv_pay_num);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only records with a nickname open the profile. The user id is sent as a
                    // string under WMConfig.USER_ID.
                    if (!CheckUtil.isEmpty(alist.get(item).getUserNickname())) {
                        Intent intent = new Intent(itemView.getContext(), WMUserInfoActivity.class);
                        intent.putExtra(WMConfig.USER_ID, "" + alist.get(item).getUserId());
                        itemView.getContext().startActivity(intent);
                    }
                }
            });
        }

        public void updateView(int intdex) {
            item = intdex;
            tv_pay_typename.setText(alist.get(intdex).getTypeTxt());
            // Builds one HTML line of three colored font spans: nickname, message and product
            // name. Html.fromHtml turns it into styled text for tv_pay_name.
            String msg = "<font color='" + FONT_RECORD_LEVEL_COLOR[0] + "' size='50px'>" + alist.get(intdex).getUserNickname() + "</font>"
                    + "<font color='" + FONT_RECORD_LEVEL_COLOR[3] + "' size='50px'> " + alist.get(intdex).getMessage() + " </font>"
                    + "<font color='" + FONT_RECORD_LEVEL_COLOR[2] + "' size='50px'> " + alist.get(intdex).getProductName() + "</font>";


            tv_pay_name.setText(Html.fromHtml(msg));


            tv_pay_time.setText(alist.get(intdex).getCreateTimeTxt());

            // The income amount is shown with a fixed unit label appended.
            tv_pay_num.setText(alist.get(intdex).getIncomeAmount()+"柚币");


        }
    }
}
