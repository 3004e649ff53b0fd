/*
 * Shows a leaderboard fetched from the server for a rank type passed in the intent: the first
 * three entries fill three podium views and later entries fill a scrolling list. onCreate sets up
 * the window, binds views with ButterKnife and starts the request; on a status-0 reply the
 * callback stores up to three leading entries in fields and calls initView to build the podium and
 * the list. Opening a user's profile from a list row and following from a list row are both
 * blocked with a toast when the entry's sex equals the current user's. Following flips the local
 * flag right after sending the request and rebinds the row.
 */
package com.ralvato.you.view.rank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.NewRankBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.user.WMUserInfoActivity;
import com.coorchice.library.SuperTextView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;
import com.sz.widget.image.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class NewRankActivity extends AppCompatActivity {

    @BindView(R.id.topone)
    TopThreeLayout topone;
    @BindView(R.id.toptwo)
    TopThreeLayout toptwo;
    @BindView(R.id.topthree)
    TopThreeLayout topthree;
    @BindView(R.id.rl)
    RecyclerView rl;
    /**
     * Created only when the response has more than three entries; otherwise the RecyclerView gets
     * no adapter.
     */
    private MyQuickAdapter<NewRankBean.DataBean> adapter;

    /**
     * These stay null until the response arrives, and any still null when initView runs has its
     * podium view hidden.
     */
    private NewRankBean.DataBean top1;
    private NewRankBean.DataBean top2;
    private NewRankBean.DataBean top3;

    private int iRankType;
    /**
     * Kept in a field so initView, called from the callback, can read the full data list.
     */
    private NewRankBean baseBean;

    /**
     * The empty list is only an initial value; initView replaces it with a subList view over the
     * response data.
     */
    private List<NewRankBean.DataBean> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts requestFeature only before content is set, so this must precede
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_new_rank);
        // Binding has to follow setContentView so the annotated views exist to be looked up.
        ButterKnife.bind(this);
        // Defaults to 0 when the caller passes no rank type.
        iRankType = getIntent().getIntExtra("iRankType", 0);
        initDatas(iRankType);
    }

    private void initDatas(int irank) {
        // Only success is handled here; a null parse or a nonzero status leaves the screen as laid
        // out, with nothing filled in.
        Netloading.getInstance().getGameRank(irank,5 , new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                baseBean = GsonUtils.fromJson(response.body(), NewRankBean.class);
                // The parsed bean is checked through CheckUtil before its status is read.
                if (!CheckUtil.isEmpty(baseBean)) {
                    if (baseBean.getStatus() == 0) {
                        // Each size check fills only slots that exist, for example 2 entries set
                        // top1 and top2 and leave top3 null, so initView hides the third podium
                        // view.
                        if(baseBean.getData().size()>0){
                            top1=baseBean.getData().get(0);
                        }
                        if(baseBean.getData().size()>1){
                            top2=baseBean.getData().get(1);
                        }
                        if(baseBean.getData().size()>2){
                            top3=baseBean.getData().get(2);
                        }
                        initView();
                    }
                }
            }
        });
    }

    private void initView() {
        if(top1!=null){
            setTop(topone,top1);
        }else {
            topone.setVisibility(View.GONE);
        }
        if(top2!=null){
            setTop(toptwo,top2);
        }else {
            toptwo.setVisibility(View.GONE);
        }
        if(top3!=null){
            setTop(topthree,top3);
        }else {
            topthree.setVisibility(View.GONE);
        }
        rl.setLayoutManager(new LinearLayoutManager(this));
        // Ranks 4 to 10 go into the list below the top three
        if (baseBean.getData().size() > 3) {
            if (baseBean.getData().size() > 10) {
                // With 15 entries this takes indices 3 to 9, seven rows; with 5 entries the else
                // branch takes indices 3 and 4, two rows.
                list = baseBean.getData().subList(3, 10);
            } else {
                list = baseBean.getData().subList(3, baseBean.getData().size());
            }
            adapter = new MyQuickAdapter<NewRankBean.DataBean>(R.layout.newrank_item, list) {
                @Override
                protected void convert(BaseViewHolder helper, NewRankBean.DataBean item) {
                    super.convert(helper, item);
                    RelativeLayout rl= helper.getView(R.id.rl);
                    // Rows are recycled, so the listener is set again on every bind and captures
                    // the item of that bind.
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sex is compared with the current user's sex from the UserInfoBean
                            // singleton; equal values stop here with a toast.
                            if(item.getSex()==UserInfoBean.getInstance().getSex()){
                                StyleableToast.makeText(NewRankActivity.this, "同性别看不到他的详情页呦~", 0, R.style.mytoast).show();
                                return;
                            }
                            Intent intent = new Intent(NewRankActivity.this, WMUserInfoActivity.class);
                            intent.putExtra(WMConfig.USER_ID, item.getUserId()+"");
                            startActivity(intent);
                        }
                    });
                    helper.setText(R.id.num,item.getTop()+"");
                    ImageView iv_avatar = helper.getView(R.id.iv_avatar);
                    Glide.with(NewRankActivity.this).load(item.getAvatar()).into((RoundImageView) iv_avatar);
                    helper.setText(R.id.name,item.getNickname());
                    // Sex 1 shows the amount as recent spending in diamonds; any other value shows
                    // it as recent earnings in the other currency.
                    if(item.getSex()==1){
                        helper.setText(R.id.money,"近期消费"+ item.getAmount()+"钻石");
                    }else {
                        helper.setText(R.id.money,"近期赚取"+ item.getAmount()+"柚币");
                    }
                    SuperTextView attention= helper.getView(R.id.attention);
                    attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(item.getSex()==UserInfoBean.getInstance().getSex()){
                                StyleableToast.makeText(NewRankActivity.this, "同性别不能互相关注呦", 0, R.style.mytoast).show();
                                return;
                            }
                            // The request asks for the opposite of the current follow state, and
                            // the local flag is flipped at once without waiting for the server's
                            // answer.
                            Netloading.getInstance().setFavourite(NewRankActivity.this, item.getIsFavourite() != 1, item.getUserId() + "");
                            item.setIsFavourite(item.getIsFavourite() == 1 ? 0 : 1);
                            // getAdapterPosition gives the row's position at click time, so the
                            // label is redrawn from the flipped flag.
                            adapter.notifyItemChanged(helper.getAdapterPosition());
                        }
                    });
                    if (item.getIsFavourite() == 1) {
                        attention.setText("已关注");
                    } else {
                        attention.setText("关注");
                    }

                }
            };
            rl.setAdapter(adapter);
        }
    }

    /**
     * The same money wording rule as the list rows applies here, and num receives the entry's top
     * value minus one, so an entry with top 1 passes 0.
     */
    private void setTop(TopThreeLayout layout, NewRankBean.DataBean bean){
        layout.setattention(bean.getIsFavourite() == 1);
        layout.setivAvatar(bean.getAvatar());
        layout.setname(bean.getNickname());
        layout.setnum(bean.getTop() -1);
        layout.setUser(bean.getSex(), bean.getUserId());
        if(bean.getSex()==1){
            layout.setmoney("近期消费"+ bean.getAmount()+"钻石");
        }else {
            layout.setmoney("近期赚取"+ bean.getAmount()+"柚币");
        }
    }


    /**
     * ButterKnife's generated binding calls this when the back image is clicked.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();

    }
}
