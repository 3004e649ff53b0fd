/*
 * Shows the detail page for one VIP level: its icon and title, the signed-in user's progress
 * toward it, and the privileges it grants. getInstance stores the level in the arguments;
 * onCreateView binds views with ButterKnife, starts the network request and then reads that level,
 * and the success callback searches the fetched level list for the matching entry to fill the
 * progress bar and privilege texts. The user's own level comes from the UserInfoBean singleton. A
 * click on the cz view opens NewWalletActivity.
 */
package com.ralvato.you.view.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.NewVipBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.jaygoo.widget.RangeSeekBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.icons)
    ImageView icon;


    @BindView(R.id.chanum)
    TextView chanum;
    @BindView(R.id.leve1)
    TextView leve1;
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;
    @BindView(R.id.leve2)
    TextView leve2;
    @BindView(R.id.viptext)
    TextView viptext;
    @BindView(R.id.yhpj_tv)
    TextView yhpj_tv;
    @BindView(R.id.yhjf_tv)
    TextView yhjf_tv;
    @BindView(R.id.qttq_tv)
    TextView qttq_tv;


    private MyQuickAdapter<String> adapter;
    private List<String> mlist = new ArrayList<>();
    private String qttqStr = "";

    /**
     * Putting the level in the arguments bundle lets it survive fragment re-creation, which a
     * constructor parameter would not.
     */
    public static VipFragment getInstance(int level) {
        VipFragment vipFragment = new VipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        vipFragment.setArguments(bundle);
        return vipFragment;
    }

    private NewVipBean baseBean;

    private int level_int;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The request is sent before level_int is read below; the callback compares against
        // level_int, so it relies on the response arriving after onCreateView has set it.
        getData();

        // Falls back to level 1 when no level was passed; levels 1 to 6 each pick an icon, and any
        // other value keeps the icon from the layout.
        level_int = getArguments().getInt("level", 1);
        switch (level_int) {
            case 1:
                icon.setImageResource(R.mipmap.iqt);
                break;
            case 2:
                icon.setImageResource(R.mipmap.iby);
                break;
            case 3:
                icon.setImageResource(R.mipmap.ihj);
                break;
            case 4:
                icon.setImageResource(R.mipmap.izs);
                break;
            case 5:
                icon.setImageResource(R.mipmap.iheij);
                break;
            case 6:
                icon.setImageResource(R.mipmap.izhiz);
                break;
        }
        viptext.setText("VIP" + level_int);
        return view;

    }

    private void getData() {
        // The seek bar only displays progress, so dragging it is turned off.
        sbRange.setEnabled(false);
        Netloading.getInstance().getVipList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the view was destroyed before the response arrived, unbind has already
                // cleared the bound fields, so the update is skipped.
                if (getView() == null) return;
                baseBean = GsonUtils.fromJson(response.body(), NewVipBean.class);

                for (int i = 0; i < baseBean.getData().size(); i++) {
                    if (level_int == (baseBean.getData().get(i).getVipLevel())) {
                        // A user at or above this page's level sees their current level name;
                        // otherwise they see the remaining amount needed to reach it.
                        if (UserInfoBean.getInstance().getData().getVipLevel()>=level_int){
                            chanum.setText("您已经是"+ UserInfoBean.getInstance().getData().getVipLevelName()+"");
                        }else{
                            chanum.setText("您再充值"+ baseBean.getData().get(i).getStillNeedDiamond()+"即可升级");
                        }
                        // Percent already paid toward this level: a need of 1000 with "250" still
                        // needed gives 100 * 750 / 1000 = 75.
                        sbRange.setProgress(100 * (baseBean.getData().get(i).getNeedDiamond() - Float.valueOf(baseBean.getData().get(i).getStillNeedDiamond())) / baseBean.getData().get(i).getNeedDiamond());

                        yhpj_tv.setText(baseBean.getData().get(i).getAuthorityHintP2());
                        yhjf_tv.setText(baseBean.getData().get(i).getAuthorityHintP1());
                        mlist = baseBean.getData().get(i).getAuthorityHintList();
                        // Cleared first so a repeated match does not append to earlier text; each
                        // hint is followed by a newline, so [a, b] becomes "a\nb\n".
                        qttqStr = "";
                        for (int j = 0; j < mlist.size(); j++) {
                            qttqStr += mlist.get(j) +"\n";
                        }
                        qttq_tv.setText(qttqStr);
                    }
                }

            }
        });
        // Set right away from the cached user data without waiting for the response: the left
        // label is the user's level and the right one the next level, so level 3 gives Lv3 and
        // Lv4.
        leve1.setText("Lv" + UserInfoBean.getInstance().getData().getVipLevel());
        leve2.setText("Lv" + (UserInfoBean.getInstance().getData().getVipLevel() + 1));

    }


    private void initAd() {
        adapter = new MyQuickAdapter<String>(R.layout.vip_item, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                super.convert(helper, item);
                ImageView icon = helper.getView(R.id.icon);
                TextView title = helper.getView(R.id.title);
                TextView content = helper.getView(R.id.text);
                content.setText(item);
                icon.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                icon.setImageResource(R.mipmap.a35);
                title.setText("其他特权");

            }
        };
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the fragment keeps no references to the destroyed
        // views.
        unbinder.unbind();
    }

    @OnClick(R.id.cz)
    public void onViewClicked() {
        NewWalletActivity.startNewWallerAct(1, getActivity());
    }
}
