/*
 * Bottom popup listing diamond top-up packages and their prices under a total text supplied by the
 * caller. The constructor only stores the text, the package list and a Payface callback. onCreate
 * then finds the views in the layout from getImplLayoutId and binds the close button, the total
 * and the list. Tapping a package closes the popup and hands that package to Payface.startPay.
 */
package com.ralvato.you.view.my;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.bean.DiamondBean;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class CzzsDialog extends BottomPopupView {
    private List<DiamondBean.DBean> mlist=new ArrayList<>();
    private Context con;
    private RecyclerView rl;
    /**
     * Caller-supplied text shown as is in the total view.
     */
    private String totalstr="";
    private TextView total;
    private ImageView close;
    private MyQuickAdapter<DiamondBean.DBean> adapter;
    private Payface payface;
    public CzzsDialog(@NonNull Context context,String money, Payface payface,List<DiamondBean.DBean> mlist) {
        super(context);
        con=context;
        totalstr=money;
        // The caller's list becomes the adapter's data directly.
        this.mlist=mlist;
        this.payface=payface;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        close=findViewById(R.id.close);
        total=findViewById(R.id.total);
        rl=findViewById(R.id.rl);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        total.setText(totalstr);
        initRl();
    }

    private void initRl() {
        rl.setLayoutManager(new LinearLayoutManager(con));
        initAd();
    }

    private void initAd() {
        adapter=new MyQuickAdapter<DiamondBean.DBean>(R.layout.czzs_item,mlist) {
            @Override
            protected void convert(BaseViewHolder helper, DiamondBean.DBean item) {
                super.convert(helper, item);
                helper.setText(R.id.num,item.getName());
                // Price gets a yuan sign prefix, so a price of 6 shows as "￥6".
                helper.setText(R.id.price,"￥"+item.getPrice());
                ((LinearLayout)helper.getView(R.id.zstype)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before startPay, so the payment flow begins with
                        // the popup already closing.
                        dismiss();
                        payface.startPay(item);
                    }
                });
            }
        };
        rl.setAdapter(adapter);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_czzs;
    }
    /**
     * Implemented by the caller to start payment for the package the user tapped; it is called
     * once per tap.
     */
    public interface Payface{
        public void startPay(DiamondBean.DBean mbean);
    }
}
