/*
 * Shows withdrawal records page by page in a RecyclerView. onCreateView binds the views, hides tv
 * and fetches page 1. Each successful response with at least one record goes to initAdapter, which
 * builds and attaches the adapter on page 1 or appends the rows on later pages. It then registers
 * with LoadMoreUtils, whose request callback stores the next page number and fetches again. Each
 * row shows a status label colored by state, the creation time and the amount prefixed with a plus
 * sign.
 */
package com.ralvato.you.view.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.JiesuanMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.LoadMoreUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class JiesuanFragment extends Fragment {



    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Page to fetch next; starts at 1 and is overwritten by the load-more callback before each
     * further fetch.
     */
    private int page = 1;
    private LoadMoreUtils utils;
    private MyQuickAdapter<JiesuanMoudle.DataBean> adapter;
    /**
     * Reassigned to the latest page of records on each response, so it does not accumulate earlier
     * pages.
     */
    private List<JiesuanMoudle.DataBean> mlist=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.wdabout, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        utils = new LoadMoreUtils(page);
        tv.setVisibility(View.GONE);


        rl.setLayoutManager(new LinearLayoutManager(getActivity()));

        initData();

        return inflate;
    }

    private void initData() {
        Netloading.getInstance().getJiesuanList(page,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response can arrive after onDestroyView has unbound the views and left rl
                // null, so it is dropped instead of touching a destroyed view.
                if (rl == null) {
                    return;
                }
                JiesuanMoudle jiesuanMoudle = GsonUtils.fromJson(response.body(), JiesuanMoudle.class);
                // An empty page skips initAdapter, so nothing is appended and load-more is not
                // registered again.
                if (jiesuanMoudle.getData().size()>0){
                    mlist=jiesuanMoudle.getData();
                    initAdapter();
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initAdapter() {
        // Page 1 builds a fresh adapter around the first page and attaches it, while later pages
        // append to the existing adapter.
        if (page == 1) {
            adapter = new MyQuickAdapter<JiesuanMoudle.DataBean>(R.layout.ruzhang_item, mlist) {


                @Override
                protected void convert(BaseViewHolder helper, JiesuanMoudle.DataBean item) {
                    super.convert(helper, item);

                    TextView name = helper.getView(R.id.name);

                    // States 0 and 1 show 提现中 in gray, 2 and 4 show 提现失败 in red, and any other
                    // value shows 提现成功 in teal.
                    if(item.getState() ==0 ||item.getState()==1){
                        name.setText("提现中");
                        name.setTextColor(Color.parseColor("#666666"));
                    }else if(item.getState() ==4 ||item.getState()==2){
                        name.setText("提现失败");
                        name.setTextColor(Color.parseColor("#FF0000"));
                    }else{
                        name.setText("提现成功");
                        name.setTextColor(Color.parseColor("#00C6CC"));
                    }
                    helper.setText(R.id.time,item.getCreateTimeTxt());
                    // For example, an amount of 50 is shown as +50.
                    helper.setText(R.id.num,"+"+item.getWmAmount());

                }
            };


            rl.setAdapter(adapter);
        } else {
            if (mlist.size()!=0) {
                adapter.addData(mlist);
            }
        }

        // Runs after every page, passing the adapter, the list view and the latest page's rows.
        // The request callback receives the next page number and fetches it.
        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int page) {
                JiesuanFragment.this.page = page;
                initData();
            }
        });
    }
}
