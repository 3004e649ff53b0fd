/*
 * A vertical list of ranked users for one rank type, loaded from the network for a period picked
 * with five radio buttons, with pull-to-refresh. The constructor stores the type and callback,
 * inflates the layout, and initView wires the radio group, the refresh header, the title, the
 * adapter and the other-ranking button before loading with Period 5. getData replaces the shared
 * rankBean, puts a header entry at index 0 and refreshes the adapter. RankListAdapter and its
 * holders read rankBean directly, so position 0 is drawn as the column header and ranked users
 * start at position 1.
 */
package com.ralvato.you.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.RankBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.sz.widget.image.RoundImageView;

import java.util.List;

/**
 * 排行榜列表
 */
public class RankListView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {

    /**
     * Rank type: 1 picks rank_title2, red_cba7 for the other-button label and its text; any other
     * value picks the second set. It is also sent with every request and used to build the header
     * entry.
     */
    private int iRankType = 1;
    private Context context = null;

    private RadioButton rb_menu_1 = null;
    private RadioButton rb_menu_2 = null;
    private RadioButton rb_menu_3 = null;
    private RadioButton rb_menu_4 = null;
    private RadioButton rb_menu_5 = null;

    /**
     * Period code sent with each request: 1 to 4 match rb_menu_1 to rb_menu_4 and anything else is
     * 5. It starts at 5, so the first load uses 5 before any button is checked.
     */
    private int Period = 5;

    /**
     * Told which ranking to switch to when the other-ranking button is tapped; may be null.
     */
    private CallBackInterface.IntegerCallBack integerCallBack = null;

    private RecyclerView rcy_msg_view = null;
    private SpringView springrecycler = null;
    private ImageView rank_img_title = null;
    private TextView rb_menu_other_title = null;
    private RankListAdapter rankListAdapter = null;
    private RadioGroup radio_group = null;
    /**
     * The list shared with the adapter; it stays null until the first response with status 0, and
     * until then getItemCount returns 0.
     */
    private RankBean rankBean = null;
    private View mBaseView;

    public RankListView(Context context, @Nullable AttributeSet attrs, int irankType, CallBackInterface.IntegerCallBack integerCallBack) {
        super(context);

        this.iRankType = irankType;
        this.context = context;
        // Inflating with this as root attaches the layout's children here, so initView must run
        // afterwards for findViewById to find them.
        mBaseView = LayoutInflater.from(context).inflate(R.layout.view_rank_list, this);

        this.integerCallBack = integerCallBack;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        rb_menu_1 = (RadioButton) findViewById(R.id.rb_menu_1);
        rb_menu_2 = (RadioButton) findViewById(R.id.rb_menu_2);
        rb_menu_3 = (RadioButton) findViewById(R.id.rb_menu_3);
        rb_menu_4 = (RadioButton) findViewById(R.id.rb_menu_4);
        rb_menu_5 = (RadioButton) findViewById(R.id.rb_menu_5);

        radio_group.setOnCheckedChangeListener(this);

        springrecycler = (SpringView) findViewById(R.id.springrecycler);
        springrecycler.setHeader(new DefaultHeader(context, R.drawable.refrash_load, R.drawable.aa24));
        // With the footer off, only a pull-down starts a reload; both refresh callbacks reload
        // with the currently selected Period.
        springrecycler.setEnableFooter(false);
        springrecycler.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData(Period);
            }

            @Override
            public void onLoadmore() {
                getData(Period);
            }
        });

        rank_img_title = (ImageView) findViewById(R.id.rank_img_title);
        rank_img_title.setImageResource(iRankType == 1 ? R.mipmap.rank_title2 : R.mipmap.rank_title1);

        rb_menu_other_title = (TextView) findViewById(R.id.rb_menu_other_title);
        // The other-button label and colour depend on iRankType, matching the choice made for the
        // title image.
        rb_menu_other_title.setText(iRankType == 1 ? "土豪榜" : "魅力榜");
        rb_menu_other_title.setTextColor(getResources().getColor(iRankType == 1 ? R.color.red_cba7 : R.color.blue_7d));

        rcy_msg_view = (RecyclerView) findViewById(R.id.rcy_msg_view);
        rcy_msg_view.setLayoutManager(new LinearLayoutManager(context));
        rankListAdapter = new RankListAdapter();
        rcy_msg_view.setAdapter(rankListAdapter);

        findViewById(R.id.rb_menu_other).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != integerCallBack) {
                    // Sends 1 when this view shows type 1 and 0 for any other type; for example,
                    // iRankType 2 sends 0.
                    integerCallBack.onCallBack(iRankType == 1 ? 1 : 0);
                }
            }
        });

        // First load, with the default Period of 5.
        getData(Period);

    }

    /**
     * 获取数据
     */
    public void getData(final int period) {
        // Shows the header spinner. onSuccess and onError stop it with onFinishFreshAndLoad.
        springrecycler.callFresh();
        // The request carries iRankType and the given period. Both callbacks end by stopping the
        // refresh header.
        Netloading.getInstance().getGameRank(iRankType, period, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed with the app's Gson helper. CheckUtil.isEmpty guards against
                // a failed or empty parse before status is read.
                RankBean data = RankBean.getGsonObj(WMApplication.getInstance(), RankBean.class, response.body());
                // Only status 0 changes the list. Any other status or an empty parse leaves
                // rankBean and the screen as they were.
                if (!CheckUtil.isEmpty(data) && data.getStatus() == 0) {
                    if (!CheckUtil.isEmpty(data.getData())) {
                        rankBean = data;
                        // The header entry goes in front, so 10 ranked users give 11 rows, and
                        // user n sits at position n.
                        rankBean.getData().add(0, new RankBean.RData(iRankType));
                    } else {
                        //没有数据了
                        if (null != rankBean && null != rankBean.getData()) {
                            rankBean.getData().clear();
                        } else {
                            rankBean = new RankBean();
                        }
                        rankBean.getData().add(new RankBean.RData(iRankType));
                    }
                    // A full refresh, because the whole contents were replaced rather than
                    // appended.
                    rankListAdapter.notifyDataSetChanged();
                }
                springrecycler.onFinishFreshAndLoad();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                springrecycler.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Starts at 0. onCheckedChanged returns early when the new id equals it.
     */
    private int currentCheckedId = 0;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (currentCheckedId == checkedId) {
            return;
        }

        // Every button is first reset to black_33. The switch then marks the checked one blue_7d
        // and sets Period before reloading.
        synchronized (this) {
            rb_menu_1.setTextColor(getResources().getColor(R.color.black_33));
            rb_menu_2.setTextColor(getResources().getColor(R.color.black_33));
            rb_menu_3.setTextColor(getResources().getColor(R.color.black_33));
            rb_menu_4.setTextColor(getResources().getColor(R.color.black_33));
            rb_menu_5.setTextColor(getResources().getColor(R.color.black_33));

            switch (checkedId) {
                case R.id.rb_menu_1: {
                    Period = 1;
                    rb_menu_1.setTextColor(getResources().getColor(R.color.blue_7d));
                }
                break;
                case R.id.rb_menu_2: {
                    Period = 2;
                    rb_menu_2.setTextColor(getResources().getColor(R.color.blue_7d));
                }
                break;
                case R.id.rb_menu_3: {
                    Period = 3;
                    rb_menu_3.setTextColor(getResources().getColor(R.color.blue_7d));
                }
                break;
                case R.id.rb_menu_4: {
                    Period = 4;
                    rb_menu_4.setTextColor(getResources().getColor(R.color.blue_7d));
                }
                break;
                // Covers rb_menu_5 and any other id, so Period falls back to 5.
                default: {
                    Period = 5;
                    rb_menu_5.setTextColor(getResources().getColor(R.color.blue_7d));
                }
                break;
            }
            // Reloads with the new Period; getData also shows the refresh header.
            getData(Period);
        }
    }

    /**
     * 适配器
     */
    public class RankListAdapter extends RecyclerView.Adapter {

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // There is only one view type. The header and the user rows share view_rank_list_item,
            // and updateView switches which parts are visible.
            return new RankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rank_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RankHolder) {
                ((RankHolder) holder).updateView(position);
            }
        }

        public void addList(List<RankBean.RData> list) {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The count includes the header entry, so it is 0 only before any successful load.
            if (! CheckUtil.isEmpty(rankBean) && ! CheckUtil.isEmpty(rankBean.getData())) {
                return rankBean.getData().size();
            }
            return 0;
        }

        /**
         * 面板的列表
         */
        class RankHolder extends RecyclerView.ViewHolder {

            private TextView tv_rank_top = null;
            private TextView tv_rank_name = null;
            private TextView tv_rank_amount = null;
            private RoundImageView img_rank_avstar = null;
            private ImageView img_rank_top = null;
            /**
             * Adapter position of the last bind. The click listener reads it at click time because
             * holders are reused for other positions.
             */
            private int iItem = 0;

            public RankHolder(@NonNull View itemView) {
                super(itemView);
                img_rank_avstar = (RoundImageView) itemView.findViewById(R.id.img_rank_avstar);
                tv_rank_top = (TextView) itemView.findViewById(R.id.tv_rank_top);
                tv_rank_name = (TextView) itemView.findViewById(R.id.tv_rank_name);
                tv_rank_amount = (TextView) itemView.findViewById(R.id.tv_rank_amount);
                img_rank_top = (ImageView) itemView.findViewById(R.id.img_rank_top);

                // The listener is attached once per holder, so it must look up the current row
                // through iItem rather than a captured position.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 0 is the header row and does nothing when tapped.
                        if (iItem == 0) {
                            return;
                        }
                        // The profile opens only when the row's sex differs from the current
                        // user's. For the same sex, a short toast is shown instead.
                        if (rankBean.getData().get(iItem).getSex() != UserInfoBean.getInstance().getSex()) {
                            WMApplication.openUserInfo(context, rankBean.getData().get(iItem).getUserId() + "");
                        } else {
                            StyleableToast.makeText(getContext(), "同性别看不到TA的详情页呦~", 0, R.style.mytoast).show();
                        }
                    }
                });
            }

            public void updateView(int position) {
                // Stored before drawing so a later tap maps to this row.
                iItem = position;
                // The header row hides the avatar and medal and shows the column label in
                // tv_rank_top.
                if (position == 0) {
                    //表头
                    img_rank_avstar.setVisibility(GONE);
                    tv_rank_top.setVisibility(VISIBLE);
                    tv_rank_top.setText("排名");
                    img_rank_top.setVisibility(GONE);
                } else {
                    img_rank_avstar.setVisibility(VISIBLE);
                    // Glide shows default_head while the avatar loads.
                    Glide.with(itemView).load(rankBean.getData().get(position).getAvatar())
                            .placeholder(R.drawable.default_head).into(img_rank_avstar);
                    tv_rank_top.setVisibility(GONE);
                    // Ranks 1 to 3 get medal images. Any other rank hides the medal and prints the
                    // number, so top 7 shows "7".
                    if (1 == rankBean.getData().get(position).getTop()) {
                        img_rank_top.setVisibility(VISIBLE);
                        img_rank_top.setImageResource(R.mipmap.rank_top_1);
                    } else if (2 == rankBean.getData().get(position).getTop()) {
                        img_rank_top.setVisibility(VISIBLE);
                        img_rank_top.setImageResource(R.mipmap.rank_top_2);
                    } else if (3 == rankBean.getData().get(position).getTop()) {
                        img_rank_top.setVisibility(VISIBLE);
                        img_rank_top.setImageResource(R.mipmap.rank_top_3);
                    } else {
                        img_rank_top.setVisibility(GONE);
                        tv_rank_top.setVisibility(VISIBLE);
                        tv_rank_top.setText("" + rankBean.getData().get(position).getTop());
                    }
                }
                // Name and amount are set for every row, the header included, from its entry in
                // the list.
                tv_rank_name.setText(rankBean.getData().get(position).getNickname());
                tv_rank_amount.setText("" + rankBean.getData().get(position).getAmount());
            }

        }
    }

}
