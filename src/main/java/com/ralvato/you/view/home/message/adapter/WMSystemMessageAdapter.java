/*
 * Lists system message categories in a RecyclerView, treating row 0 as a fixed customer-service
 * entry. addList swaps in the whole list and rebinds every row. Each bind fills the row from the
 * item at that position and records the position in the holder. A click reads that position: row 0
 * opens a web page built from the stored user token and user id, and other rows hide their unread
 * badge and open MessageListActivity for that category.
 */
package com.ralvato.you.view.home.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ralvato.you.R;
import com.ralvato.you.VipConfig;
import com.ralvato.you.bean.MessageTypeBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.utils.DateUtil;
import com.ralvato.you.utils.EasyAES;
import com.ralvato.you.view.home.activity.WebActivity;
import com.ralvato.you.view.home.message.MessageListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表适配器
 */
public class WMSystemMessageAdapter extends RecyclerView.Adapter{
    List<MessageTypeBean.MsgTypeData> alist = new ArrayList<>();
    Context context;

    public WMSystemMessageAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<MessageTypeBean.MsgTypeData> datas){
        // Keeps the caller's list object, not a copy; datas must not be null, since getItemCount
        // calls size on it.
        alist = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ((ViewHolder) holder).updateView(position);
        }
    }

    @Override
    public int getItemCount() {
        return alist.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_avatar;
        TextView tv_type_num;
        TextView tv_name;
        TextView tv_message;
        TextView tv_date;

        /**
         * Position last bound to this holder; the click listener is set once, in the constructor,
         * so it reads this field to find the item the row shows now.
         */
        private int  iItem = 0;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
        }

        public void initView() {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iItem == 0){
                        // The query carries the stored UserToken twice, once AES-encrypted by
                        // EasyAES then Base64-encoded and once as stored, plus the current user
                        // id.
                        WebActivity.ToWebActivity(context,"https://support.example/?token="+ EncodeUtils.base64Encode2String(ConvertUtils.string2Bytes(EasyAES.encryptString(SPUtils.getInstance().getString("UserToken"))))+"&UserToken="+SPUtils.getInstance().getString("UserToken")+"&uid="+ UserInfoBean.getInstance().getData().getUserId());
                    }else{
                        // Only the view changes; the item's unread count stays, so a later bind of
                        // this row shows the badge again if the count is above zero.
                        tv_type_num.setVisibility(View.GONE);
                        MessageListActivity.open(context,alist.get(iItem));
                    }
                }
            });

            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_type_num = itemView.findViewById(R.id.tv_type_num);
            tv_name = itemView.findViewById(R.id.tv_nickName);
            tv_message = itemView.findViewById(R.id.tv_message);
            tv_date = itemView.findViewById(R.id.tv_date);
        }

        public void updateView(int position) {
            iItem = position;
            // Row 0 is the customer-service entry and gets the app logo without its type being
            // read.
            if(position == 0){
                iv_avatar.setImageResource(R.mipmap.applogo);
            }else{
                // Other rows index MESSAGE_TYPE_ICON by getType, which must lie within that
                // array's bounds.
                iv_avatar.setImageResource(VipConfig.MESSAGE_TYPE_ICON[alist.get(position).getType()]);
            }
            tv_name.setText(alist.get(position).getTypeName());
            tv_message.setText(alist.get(position).getMessage());
            // INVISIBLE keeps the badge's space in the row; a count of 0 or less shows no badge.
            if(alist.get(position).getUnreadMsgCnt()<=0){
                tv_type_num.setVisibility(View.INVISIBLE);
            }else {
                tv_type_num.setVisibility(View.VISIBLE);
                tv_type_num.setText(""+alist.get(position).getUnreadMsgCnt());
            }
            // A create time of 0 or less hides the date, as for the customer-service entry built
            // with time 0.
            if(alist.get(position).getCreateTime()<=0){
                tv_date.setVisibility(View.INVISIBLE);
            }else{
                tv_date.setVisibility(View.VISIBLE);
                tv_date.setText(DateUtil.getFetureDate(alist.get(position).getCreateTime()));
            }
        }

    }
}
