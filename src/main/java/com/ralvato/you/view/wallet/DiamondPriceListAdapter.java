/*
 * Renders a selectable list of diamond price options, each row showing a diamond count and a price
 * prefixed with ¥. addList swaps in a new list and redraws. Each bound row gets a click listener
 * that reports its position to the ProtectInterface callback, stores it as the chosen index and
 * redraws every row. Only the row whose position equals the chosen index is drawn with the
 * highlighted background and white text. The chosen index starts at 0, so the first row is
 * highlighted before any tap.
 */
package com.ralvato.you.view.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvato.you.R;
import com.ralvato.you.bean.DiamondBean;
import com.ralvato.you.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 钻石价格列表适配器
 */
public class DiamondPriceListAdapter extends RecyclerView.Adapter {
    /**
     * Used only to load the row drawables and colors.
     */
    private Context context=null;
    private ProtectInterface photoInterface=null;
    /**
     * Position of the highlighted row, shared by all holders because PhotoHolder is an inner
     * class.
     */
    private int iChooseItem=0;
    /**
     * Can be replaced by whatever addList receives, including null, which is why getItemCount and
     * getItemBean test for emptiness.
     */
    private List<DiamondBean.DBean> priceList=new ArrayList<>();
    /**
     * Receives the position of the tapped row.
     */
    public interface ProtectInterface{
        public void onChoosePhoto(int item);
    }

    public DiamondPriceListAdapter(Context context, ProtectInterface photoInterface) {
        this.context = context;
        this.photoInterface = photoInterface;
    }

    public void  addList(List<DiamondBean.DBean> list){
        // Keeps the given list reference rather than appending to it, so each call replaces all
        // rows.
        priceList=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PhotoHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallet_diamond_price_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof PhotoHolder){
            ((PhotoHolder) viewHolder).updateView(i);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        return CheckUtil.isEmpty(priceList)?0:priceList.size();
    }
    public DiamondBean.DBean getItemBean(int position){
        // A position at or past the end returns null instead of throwing.
        return CheckUtil.isEmpty(priceList) || priceList.size()<=position?null:priceList.get(position);
    }

    class PhotoHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item=null;
        private TextView tv_tip_dimod,tv_dimoand_price;
        private DiamondBean.DBean bean=null;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            ll_item=(LinearLayout)itemView.findViewById(R.id.ll_item);

            tv_tip_dimod=(TextView)itemView.findViewById(R.id.tv_tip_dimod);
            tv_dimoand_price=(TextView)itemView.findViewById(R.id.tv_dimoand_price);


        }

        /**
         * When the bean is null, the recycled row keeps the text, listener and colors from its
         * previous binding.
         */
        public void updateView(final int item){
            bean= getItemBean(item);
            if(!CheckUtil.isEmpty(bean)){
                tv_tip_dimod.setText(bean.getDiamond() + "");
                tv_dimoand_price.setText("¥" +bean.getPrice() );
                //点击选择充值的金额
                ll_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback fires before the selection changes, so it runs while the
                        // old index is still stored.
                        photoInterface.onChoosePhoto(item);
                        iChooseItem=item;
                        // A full redraw is needed so the previously highlighted row falls back to
                        // the default style.
                        notifyDataSetChanged();
                    }
                });
                // For example, after tapping row 2, rows 0, 1 and 3 take the default drawable with
                // gray price and blue count, and row 2 turns white on the chosen drawable.
                if(iChooseItem==item){
                    ll_item.setBackground(context.getResources().getDrawable(R.drawable.diamond_price_item_ch));
                    tv_dimoand_price.setTextColor(context.getResources().getColor(R.color.white));
                    tv_tip_dimod.setTextColor(context.getResources().getColor(R.color.white));
                }else{
                    ll_item.setBackground(context.getResources().getDrawable(R.drawable.diamond_price_item_def));
                    tv_dimoand_price.setTextColor(context.getResources().getColor(R.color.gray_99));
                    tv_tip_dimod.setTextColor(context.getResources().getColor(R.color.blue_7d));

                }
            }
        }
    }
}
