/*
 * Lists income entries page by page in a RecyclerView. onCreateView binds the views, hides tv and
 * fetches the page held in page. A non-empty response replaces mlist and goes to initAdapter,
 * which builds the adapter on page 1 and appends on later pages. LoadMoreUtils then calls back
 * with the next page number, which is stored in page before the next fetch, so page is shared
 * between the request and the adapter's branch choice.
 */
package com.ralvato.you.view.wallet;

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
import com.ralvato.you.bean.RuzhangMoudle;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.LoadMoreUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class RuzhangFragment extends Fragment {
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.tv)
    TextView tv;
    private MyQuickAdapter<RuzhangMoudle.DataBean> adapter;
    /**
     * Starts at 1, the value initAdapter treats as the first page, where it creates the adapter.
     */
    private int page = 1;
    private List<RuzhangMoudle.DataBean> mlist = new ArrayList<>();
    Unbinder unbinder;
    private LoadMoreUtils utils;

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

        Netloading.getInstance().getIncomeList(page, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // After onDestroyView, unbind clears the bound views, so a response that arrives
                // late stops here instead of touching a view that is gone.
                if (rl == null) {
                    return;
                }
                RuzhangMoudle bean = GsonUtils.fromJson(response.body(), RuzhangMoudle.class);
                // An empty page leaves mlist and the adapter untouched, and loadMore is not called
                // again for that response.
                if (bean.getData().size() > 0) {
                    mlist = bean.getData();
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
        // For example, page 1 builds a new adapter over mlist; after the callback sets page to 2,
        // the next non-empty response takes the else branch and appends its items.
        if (page == 1) {
            adapter = new MyQuickAdapter<RuzhangMoudle.DataBean>(R.layout.ruzhang_item, mlist) {
                @Override
                protected void convert(BaseViewHolder holder, RuzhangMoudle.DataBean bean) {
                    super.convert(holder, bean);
                    holder.setText(R.id.name, bean.getUserNickname());
                    holder.setText(R.id.type, bean.getTypeTxt());
                    holder.setText(R.id.time, bean.getCreateTimeTxt());
                    // The amount gets a leading plus sign, so 12 is shown as "+12".
                    holder.setText(R.id.num, "+" + bean.getIncomeAmount());
                }
            };
            rl.setAdapter(adapter);
        } else {
            if (mlist.size() != 0) {
                adapter.addData(mlist);
            }
        }

        utils.loadMore(adapter, rl, mlist, new LoadMoreUtils.loadComplect() {
            @Override
            public void request(int pageNum) {
                page = pageNum;
                initData();
            }
        });


    }
}
