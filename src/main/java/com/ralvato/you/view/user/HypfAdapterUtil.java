/*
 * Fills a three-column grid RecyclerView with impression tags from the list given to the
 * constructor. initHypfAd copies either every tag or only those with a positive score into nlist.
 * It then sets the grid layout manager and an adapter that binds each tag's name and score. The
 * constructor only stores its arguments, so nothing appears until initHypfAd is called.
 */
package com.ralvato.you.view.user;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.view.MyQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HypfAdapterUtil {
    private RecyclerView rl;
    private Context con;
    private List<UserInfoBean.UserImpressAppraiseBean> mlist;
    private MyQuickAdapter<UserInfoBean.UserImpressAppraiseBean> adapter;
    /**
     * Backing list handed to the adapter. initHypfAd appends to it without clearing it, so a
     * second call adds the tags again after the first set.
     */
    private List<UserInfoBean.UserImpressAppraiseBean> nlist = new ArrayList();

    public HypfAdapterUtil(RecyclerView rl, List<UserInfoBean.UserImpressAppraiseBean> mlist, Context con) {
        this.con = con;
        this.rl = rl;
        this.mlist = mlist;
    }

    public void initHypfAd(boolean isDefault) {
        //默认显示全部印象标签，包括分数为0的
        if (isDefault) {
            for (int i = 0; i < mlist.size(); i++) {
                nlist.add(mlist.get(i));
            }
        }
        //否则不显示分数是0的印象标签
        else {
            for (int i = 0; i < mlist.size(); i++) {
                // Scores of 0 or below are left out; for scores 3, 0, 5 only the first and third
                // tags are kept.
                if (mlist.get(i).getImpressScore() > 0) {
                    nlist.add(mlist.get(i));
                }
            }
        }
        rl.setLayoutManager(new GridLayoutManager(con, 3));
        adapter = new MyQuickAdapter<UserInfoBean.UserImpressAppraiseBean>(R.layout.hyyx_item, nlist) {
            @Override
            protected void convert(BaseViewHolder helper, UserInfoBean.UserImpressAppraiseBean item) {
                super.convert(helper, item);
                helper.setText(R.id.name, item.getImpressName());
                helper.setText(R.id.num, "" + item.getImpressScore());
                LinearLayout item_ll = helper.getView(R.id.hyyx_ll);
            }

        };

        rl.setAdapter(adapter);
    }
}
