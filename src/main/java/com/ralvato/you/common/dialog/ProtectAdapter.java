/*
 * Adapter that shows the items held in the shared ProtectGiftBean singleton and tracks which
 * single item is chosen. Each row shows an item's diamond count and name. Tapping a row reports
 * its position and intro text through ProtectInterface, stores the position, and redraws every row
 * so only the chosen one gets the highlighted background and text colours. The data is read from
 * the singleton on every call, so changes there only appear after a notify call.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.ProtectGiftBean;
import com.ralvato.you.utils.CheckUtil;

public class ProtectAdapter extends RecyclerView.Adapter {
    private Context context = null;
    private ProtectInterface photoInterface = null;

    public ProtectAdapter(Context context, ProtectInterface photoInterface) {
        this.context = context;
        this.photoInterface = photoInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_protect_pay_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof PhotoHolder) {
            ((PhotoHolder) viewHolder).updateView(i);
        }
    }

    @Override
    public int getItemCount() {
        // Treats an empty data list from the singleton as zero rows.
        if (CheckUtil.isEmpty(ProtectGiftBean.getInstance().getData())) {
            return 0;
        }
        return ProtectGiftBean.getInstance().getData().size();
    }

    public ProtectGiftBean.ProtectBean getItemBean(int item){
        // Returns null for an index at or past the end, and updateView skips any row for which
        // this returns null.
        if(CheckUtil.isEmpty(ProtectGiftBean.getInstance().getData())  || ProtectGiftBean.getInstance().getData().size()<=item){
            return null;
        }
        return ProtectGiftBean.getInstance().getData().get(item);
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        private TextView tv_tip_dimod;
        private TextView tv_tip_protect_msg;
        private ProtectGiftBean.ProtectBean bean = null;
        private LinearLayout ll_item = null;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_tip_dimod = itemView.findViewById(R.id.tv_tip_dimod);
            tv_tip_protect_msg = itemView.findViewById(R.id.tv_tip_protect_msg);

        }

        public void updateView(int item){
            // The bean is stored on the holder, and the click listener below reads its intro text
            // when the click happens.
            bean = getItemBean(item);
            if(CheckUtil.isEmpty(bean)){
                return;
            }

            tv_tip_dimod.setText(bean.getDiamond()+"");
            tv_tip_protect_msg.setText(bean.getName());

            // A new listener is attached on every bind and captures this bind's position.
            // Rebinding replaces it, so the position and the stored bean always belong to the same
            // item.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before the index is stored and the rows are redrawn. The
                    // listener can therefore change its own state, such as the tip text, before
                    // the rows change.
                    photoInterface.onChoosePhoto(item, bean.getIntro());
                    iChooseProtect = item;
                    notifyDataSetChanged();
                }
            });

            // Both branches set the background and both text colours, because a recycled holder
            // would otherwise keep the chosen styling from an earlier position.
            if(iChooseProtect == item){
                ll_item.setBackground(context.getResources().getDrawable(R.drawable.dialog_protect_paymsg_item_choose));
                tv_tip_dimod.setTextColor(Color.parseColor("#00C6CC"));
                tv_tip_protect_msg.setTextColor(Color.parseColor("#00C6CC"));
            }else {
                ll_item.setBackground(context.getResources().getDrawable(R.drawable.dialog_protect_paymsg_item));
                tv_tip_dimod.setTextColor(Color.parseColor("#999999"));
                tv_tip_protect_msg.setTextColor(Color.parseColor("#999999"));
            }
        }


    }

    /**
     * Starts at -1, so no row is highlighted until the first tap. It is separate from the dialog's
     * own copy, which is kept in step only through the callback.
     */
    private int iChooseProtect = -1;

    public interface ProtectInterface {
        void onChoosePhoto(int i,String msg);
    }


}
