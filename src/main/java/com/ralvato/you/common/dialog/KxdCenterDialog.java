/*
 * Shows a centered XPopup dialog that lists credible-list entries, one row per entry with its
 * title and credit value, under a heading built from the given title. Both constructors only store
 * their arguments. The views are found and filled in onCreate, which XPopup runs when the popup is
 * shown, so the list and title must be set before that. The heading prefix is "我的可信度" when ismy is
 * true and "TA的可信度" otherwise. Tapping the shuoming icon closes this dialog and opens a
 * KxdShuomingDialog in its place.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.bean.NewUserInfoMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

public class KxdCenterDialog extends CenterPopupView {
    private ImageView shuoming, closebottomview;
    private TextView text;
    private RecyclerView rl;

    private MyQuickAdapter<NewUserInfoMoudle.DataBean.CredibleListBean> adapter;
    private List<NewUserInfoMoudle.DataBean.CredibleListBean> mlist;
    private Context context;
    private String title;
    private boolean ismy;

    /**
     * This form leaves ismy at its default of false, so the heading gets the "TA" prefix.
     */
    public KxdCenterDialog(@NonNull Context context, List<NewUserInfoMoudle.DataBean.CredibleListBean> mlist, String title) {
        super(context);
        this.mlist = mlist;
        this.context = context;
        this.title = title;
    }

    public KxdCenterDialog(@NonNull Context context, List<NewUserInfoMoudle.DataBean.CredibleListBean> mlist, String title, boolean ismy) {
        super(context);
        this.mlist = mlist;
        this.context = context;
        this.title = title;
        this.ismy = ismy;
    }

    @Override
    protected int getMaxHeight() {
        // Limits the popup to three quarters of the screen height. On a 2400-pixel screen the
        // limit is 2400 * 3 / 4 = 1800. Multiplying before dividing keeps integer rounding loss
        // small.
        return ScreenUtils.getScreenHeight() * 3 / 4;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_kxd;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        shuoming = findViewById(R.id.shuoming);
        closebottomview = findViewById(R.id.closebottomview);
        closebottomview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        text = findViewById(R.id.text);
        // The title goes on a second line under the prefix.
        if (ismy) {
            text.setText("我的可信度  " + "\n" + title);
        } else {
            text.setText("TA的可信度  " + "\n" + title);
        }
        rl = findViewById(R.id.rl);
        // The layout manager is set before initAd attaches the adapter, so the rows it supplies
        // can be laid out.
        rl.setLayoutManager(new LinearLayoutManager(context));
        initAd();

        shuoming.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog is dismissed first, then the explanation dialog is built with the
                // same context and shown.
                dismiss();
                new XPopup.Builder(context)
                        .asCustom(new KxdShuomingDialog(context)).show();
            }
        });
    }


    private void initAd() {
        // The adapter is built straight on the list given to the constructor. Each row puts the
        // item's title in R.id.type and its credit value in R.id.num.
        adapter = new MyQuickAdapter<NewUserInfoMoudle.DataBean.CredibleListBean>(R.layout.layout_fxditem, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, NewUserInfoMoudle.DataBean.CredibleListBean item) {
                super.convert(helper, item);
                helper.setText(R.id.type, item.getTitle());
                helper.setText(R.id.num, item.getCreditValue());
            }
        };
        rl.setAdapter(adapter);

    }


}
