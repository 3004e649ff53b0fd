package com.ralvato.you.view.home.activity.give;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.WMBaseActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.ralvato.you.bean.CityMoudle;
import com.ralvato.you.bean.CitylistMoudle;
import com.ralvato.you.bean.ConfigBean;
import com.ralvato.you.bean.PreparationBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.PerUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.home.activity.AllcityActivity;
import com.coorchice.library.SuperTextView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择偏好界面
 * </pre>
 */
public class ChoosePeopleActivity extends WMBaseActivity {

    @BindView(R.id.swichll)
    LinearLayout swichll;
    @BindView(R.id.age_text)
    TextView age_text;
    @BindView(R.id.sw_button)
    Switch sw_button;
    @BindView(R.id.allcity)
    TextView allcity;//全部城市
    @BindView(R.id.lxg_text)
    TextView lxg_text;
    @BindView(R.id.zdrange)
    View zdrange;
    @BindView(R.id.nowcity)
    SuperTextView nowcity;
    @BindView(R.id.sb_range)
    RangeSeekBar sbRange;
    @BindView(R.id.selecity)
    SuperTextView selecity;
    @BindView(R.id.hotcityrl)
    RecyclerView hotcityrl;
    @BindView(R.id.qwdxrl)
    RecyclerView qwdxrl;
    @BindView(R.id.yhhyrl)
    RecyclerView yhhyrl;

    private List<ChallengeCfgBean.MapBean> yhhylist=new ArrayList<>();

    private MyQuickAdapter<ChallengeCfgBean.MapBean> yhhyapter;
    /**
     * -1 means no row is chosen. The same convention holds for qddxselePo and seleHotCityPo, and
     * clear resets all three to -1.
     */
    private int yhhyPo=-1;

    private List<ChallengeCfgBean.MapBean> qwdxadlist=new ArrayList<>();

    private MyQuickAdapter<ChallengeCfgBean.MapBean> qwdxadapter;
    private int qddxselePo=-1;
    private List<CityMoudle.DataBean.HotBean> citylist=new ArrayList<>();
    private MyQuickAdapter<CityMoudle.DataBean.HotBean> cityadapter;
    private int seleHotCityPo=-1;
    /**
     * null means the current city is in force, and newData then sends city code -1. It is filled
     * either by a hot-city tap or by the AllcityActivity result.
     */
    private CitylistMoudle.DataBean.ListBean.SubCitysBean seleCityBean;
    /**
     * UserTag and OnlineType hold the key of the chosen option, or -1, and newData sends them
     * unchanged.
     */
    private int UserTag=-1;//用户标签
    private int OnlineType=-1;
    private String AgeRange="";//年龄区间

    private void initData(){
        // For ladies, both hint labels are replaced with the verified-user text.
        if(UserInfoBean.getInstance().getData().isLady()){
            age_text.setText("（认证用户可用）");
            lxg_text.setText("（认证用户可用）");
        }

        nowcity.setText(getIntent().getStringExtra("city"));
        selecity.setText(getIntent().getStringExtra("city"));
        // The request is asynchronous, and initCityRl runs only from this success callback. The
        // online-type and tag grids, though fed from ConfigBean and not from this response,
        // therefore also stay empty until the city list arrives.
        WMHttpHelper.post("getcitylist","TAG", Netloading.addPublicKey(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CityMoudle cityMoudle=GsonUtils.fromJson(response.body(), CityMoudle.class);
                citylist=cityMoudle.getData().getHot();
                initCityRl();
            }
        });

        sw_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch is forced back off for a man below VipLevel 4, or for a lady whose
                // PerUtil.HasVerifyTag check returns false. Only men get the toast.
                if((UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().VipLevel<4) || (UserInfoBean.getInstance().getData().isLady() && !PerUtil.HasVerifyTag(ChoosePeopleActivity.this,"我要去获取认证标签"))){
                    if(UserInfoBean.getInstance().getData().isMan()){
                        WMToast.showToast("该功能只提供给钻石VIP以上用户");
                    }
                        sw_button.setChecked(false);
                }
            }
        });

    }

    private void initCityRl() {
        // If ConfigBean returns null, the field keeps its empty initial list, so the grid shows no
        // rows rather than failing.
        if(ConfigBean.getInstance().getSearchBean().getOnlineType()!=null){
            yhhylist=ConfigBean.getInstance().getSearchBean().getOnlineType();
        }




        // Online types use three columns; tags and hot cities use four.
        yhhyrl.setLayoutManager(new GridLayoutManager(this,3));
        yhhyrl.setHasFixedSize(true);
        yhhyrl.setNestedScrollingEnabled(false);
        yhhyapter=new MyQuickAdapter<ChallengeCfgBean.MapBean>(R.layout.choosehyd_item,yhhylist) {
            @Override
            protected void convert(BaseViewHolder helper, ChallengeCfgBean.MapBean item) {
                super.convert(helper, item);
                SuperTextView tv=helper.getView(R.id.tv);
                tv.setText(item.getValue());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     // The tap stores the key for newData and the position for highlighting. The
                     // full refresh reruns convert on every row, so the previously chosen row
                     // loses its highlight.
                     OnlineType=item.getKey();
                     yhhyPo=helper.getAdapterPosition();
                     yhhyapter.notifyDataSetChanged();
                    }
                });
                // Both branches are needed because rows are recycled: without inittv, a recycled
                // view would keep the highlight of the row it showed before.
                if(yhhyPo==helper.getAdapterPosition()){
                    seletv(tv);
                }else{
                    inittv(tv);
                }


            }
        };
        yhhyrl.setAdapter(yhhyapter);


        if(ConfigBean.getInstance().getSearchBean().getTag()!=null){
            qwdxadlist=ConfigBean.getInstance().getSearchBean().getTag();
        }
        qwdxrl.setLayoutManager(new GridLayoutManager(this,4));
        qwdxrl.setHasFixedSize(true);
        qwdxrl.setNestedScrollingEnabled(false);
        qwdxadapter=new MyQuickAdapter<ChallengeCfgBean.MapBean>(R.layout.choosepeople_item,qwdxadlist) {
            @Override
            protected void convert(BaseViewHolder helper, ChallengeCfgBean.MapBean item) {
                super.convert(helper, item);
                SuperTextView tv=helper.getView(R.id.tv);
                tv.setText(item.getValue());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserTag=item.getKey();
                        qddxselePo=helper.getAdapterPosition();
                        qwdxadapter.notifyDataSetChanged();
                    }
                });
                if(qddxselePo==helper.getAdapterPosition()){
                    seletv(tv);
                }else{
                    inittv(tv);
                }
            }
        };
        qwdxrl.setAdapter(qwdxadapter);



        hotcityrl.setLayoutManager(new GridLayoutManager(this,4));
        hotcityrl.setHasFixedSize(true);
        hotcityrl.setNestedScrollingEnabled(false);
        cityadapter=new MyQuickAdapter<CityMoudle.DataBean.HotBean>(R.layout.choosepeople_item,citylist) {
            @Override
            protected void convert(BaseViewHolder helper, CityMoudle.DataBean.HotBean item) {
                super.convert(helper, item);
                SuperTextView tv=helper.getView(R.id.tv);
                tv.setText(item.getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // A SubCitysBean is built from the hot city's code and name so that newData
                       // reads the same type as a city returned by AllcityActivity.
                       seleCityBean=new CitylistMoudle.DataBean.ListBean.SubCitysBean();
                       seleCityBean.setCode(item.getCode());
                       seleCityBean.setName(item.getName());
                        selecity.setText(item.getName());
                        // The chosen-city label is highlighted and the current-city label is
                        // dimmed, matching the state that the nowcity case reverses.
                        inittv(nowcity);
                        seletv(selecity);
                        allcity.setText(getIntent().getStringExtra("city"));
                        seleHotCityPo=helper.getAdapterPosition();

                        cityadapter.notifyDataSetChanged();
                    }
                });
                if(seleHotCityPo==helper.getAdapterPosition()){
                    seletv(tv);
                }else{
                    inittv(tv);
                }
            }
        };
        hotcityrl.setAdapter(cityadapter);

    }

    /**
     * seletv gives the selected style and inittv the unselected one. Both switch the shader off,
     * so only the solid fill and the text color differ.
     */
    private void seletv(SuperTextView tv){
        tv.setShaderEnable(false);
        tv.setSolid(Color.parseColor("#27D3D0"));
        tv.setShaderMode(SuperTextView.ShaderMode.LEFT_TO_RIGHT);
        tv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void inittv(SuperTextView tv){
        tv.setShaderEnable(false);
        tv.setSolid(Color.parseColor("#F4F4F4"));
        tv.setTextColor(Color.parseColor("#999999"));
    }



    /**
     * The caller receives result code 100 with a PreparationBean under "bean" in its
     * onActivityResult. The nowcity string is used as the label text for nowcity, selecity and
     * allcity.
     */
    public static void GoChoosePeopleAct(Activity activity,int code,String nowcity){
        Intent intent=new Intent(activity,ChoosePeopleActivity.class);
        intent.putExtra("city",nowcity);
        activity.startActivityForResult(intent,code);
    }

    @OnClick({R.id.backs,R.id.allcity,R.id.nowcity,R.id.sure,R.id.zdrange,
            R.id.clear})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.backs:
                finish();
                break;
            // zdrange is visible only for users whom initRange finds without privilege, so only
            // they can reach this case.
            case R.id.zdrange:
                if(UserInfoBean.getInstance().getData().isMan()){
                    WMToast.showToast("该功能只提供给钻石VIP以上用户");
                }else{
                    PerUtil.HasVerifyTag(ChoosePeopleActivity.this,"我要去获取认证标签");
                }
                break;
            case R.id.allcity:
                // onActivityResult does not check the request code and reads "bean" from any
                // returned data.
                startActivityForResult(new Intent(this, AllcityActivity.class), 109);
                break;
            case R.id.nowcity:
                // Clearing seleCityBean makes newData send city code -1. The label styles switch
                // back to the current city.
                seleCityBean=null;
                selecity.setText(getIntent().getStringExtra("city"));
                inittv(selecity);
                seletv(nowcity);
                break;
            case R.id.sure:
                // The initial 20 to 35 range is always accepted. Any other range needs a man with
                // getVipLevel of 4 or more, or a lady with getIsHasVerifyTag equal to 1. For
                // example, a man at level 2 who moves the left thumb to 22 gets a toast and no
                // result.
                if((int) sbRange.getLeftSeekBar().getProgress() == 20 && (int) sbRange.getRightSeekBar().getProgress() == 35){
                newData();
                }else{
                    if(UserInfoBean.getInstance().getData().isMan()){
                        if(UserInfoBean.getInstance().getData().getVipLevel()>=4){
                            newData();
                        }else{
                            WMToast.showToast("您当前VIP权限不足,去升级VIP权限吧");
                        }
                    }else{
                        if(UserInfoBean.getInstance().getData().getIsHasVerifyTag()==1){
                            newData();
                        }else{
                            WMToast.showToast("您还没有认证标签");
                        }
                    }
                }


                break;
            case R.id.clear:
                // The adapters are created in initCityRl only after the city list request
                // succeeded, so they may still be null here.
                allcity.setText(getIntent().getStringExtra("city"));
                // This resets every selection to the same -1 and null state the fields start with,
                // then refreshes the lists so that no row stays highlighted.
                yhhyPo=-1;
                qddxselePo=-1;
                seleHotCityPo=-1;
                UserTag=-1;
                OnlineType=-1;
                seleCityBean=null;
                selecity.setText(getIntent().getStringExtra("city"));
                inittv(selecity);
                seletv(nowcity);
                if(cityadapter!=null){
                    cityadapter.notifyDataSetChanged();
                }
                if(qwdxadapter!=null){
                    qwdxadapter.notifyDataSetChanged();
                }
                if(yhhyapter!=null){
                    yhhyapter.notifyDataSetChanged();
                }
                // Puts the range back to the same 20 to 35 that initRange sets.
                sbRange.setProgress(20,35);

                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_choose_people;
    }

    @Override
    protected void todo() {
        // Binding must come first, because initData and initRange both use the bound views.
        ButterKnife.bind(this);
        initData();
        initRange();
    }
    private void initRange(){
        // The "0" format shows thumb values as whole numbers.
        sbRange.setIndicatorTextDecimalFormat("0");
        sbRange.setProgress(20,35);
        // zdrange is hidden for a man with getVipLevel of 4 or more, or for a lady with
        // getIsHasVerifyTag equal to 1. For everyone else it is shown.
        if(UserInfoBean.getInstance().getData().isMan()){
            if(UserInfoBean.getInstance().getData().getVipLevel()>=4){
             zdrange.setVisibility(View.GONE);
            }else{
                zdrange.setVisibility(View.VISIBLE);
            }
        }else{
            if(UserInfoBean.getInstance().getData().getIsHasVerifyTag()==1){
                zdrange.setVisibility(View.GONE);
            }else{
                zdrange.setVisibility(View.VISIBLE);
            }
        }

        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Labels above 35 collapse to "35+". For example, a right thumb at 50 shows "35+",
                // and one at 30 shows "30".
                if(rightValue>35){
                    sbRange.getRightSeekBar().setIndicatorTextStringFormat("35+");
                }else{
                    sbRange.getRightSeekBar().setIndicatorTextStringFormat(String.valueOf((int)rightValue));
                }


            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the started screen finishes without a result, and then the selection
        // is left as it was.
        if (data != null) {
            seleCityBean = (CitylistMoudle.DataBean.ListBean.SubCitysBean) data.getSerializableExtra("bean");
            selecity.setText(seleCityBean.getName());
            inittv(nowcity);
            seletv(selecity);

        }
    }

    private void newData(){
        PreparationBean preparationBean=new PreparationBean();
        if(sw_button.isChecked()){
            // The switch maps to 1 when on and 0 when off.
            preparationBean.setIsFilterContacted(1);//过滤
        }else{
            preparationBean.setIsFilterContacted(0);
        }
        if(seleCityBean!=null){
            preparationBean.setCityCode(seleCityBean.getCode());
        }else{
            // -1 tells the receiver that no specific city was chosen, which covers both the
            // current-city case and a cleared selection.
            preparationBean.setCityCode(-1);
        }

        preparationBean.setUserTag(UserTag);
        preparationBean.setOnlineType(OnlineType);
        // Without the required privilege, or above 35, the upper bound is widened to 80
        int maxAge=80;
        if((int) sbRange.getRightSeekBar().getProgress()<=35){
            // Example with the right thumb at 30: a man with VipLevel 4 or more sends 30. Below 4
            // the sure button lets only the default range through, which sends 80.
            if(UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().VipLevel<4){
                maxAge=80;
            }else if(UserInfoBean.getInstance().getData().isLady() && UserInfoBean.getInstance().getData().IsVerify==0){
                maxAge=80;
            }else{
                maxAge=(int) sbRange.getRightSeekBar().getProgress();
            }
        }
        int minAge=18;
        // A left thumb above 35 clamps minAge to 35. Otherwise, a man below VipLevel 4 or a lady
        // with IsVerify equal to 0 gets 18, and everyone else gets the thumb value. For example,
        // at left 40 and right 40, minAge is 35 and maxAge stays 80, which gives "35,80".
        if((int) sbRange.getLeftSeekBar().getProgress()<=35){
            if((UserInfoBean.getInstance().getData().isMan() && UserInfoBean.getInstance().getData().VipLevel<4)
                    || (UserInfoBean.getInstance().getData().isLady() && UserInfoBean.getInstance().getData().IsVerify==0)){
                minAge=18;
            }else{
                minAge=(int) sbRange.getLeftSeekBar().getProgress();
            }
        }else{
            minAge=35;
        }

            // The range is sent as "min,max" joined by a comma. A privileged man at left 25 and
            // right 30 sends "25,30".
            AgeRange=minAge+","+maxAge;

        preparationBean.setAgeRange(AgeRange);
        Intent intent=new Intent();
        intent.putExtra("bean", preparationBean);
        // The caller reads this under result code 100 and key "bean". finish returns control to it
        // right away.
        setResult(100,intent);
        finish();
    }
}
