/*
 * A centered XPopup dialog that lets the user rate five scores and also shows the signed-in user's
 * credibility and impression list. openAppraiseDialog builds it and sets the sex flag before
 * showing it. When XPopup shows it, onCreate binds the views, starts the asynchronous request in
 * initData, and fills the rating layout from the UserAppraiseBean. When isAppraise is true the
 * send button is visible and the ratings can be edited. The send button passes the five scores to
 * AppraiseInterface only when none of them is zero. When the response arrives, it fills the
 * credibility text and the impression list, and from then on a tap on the credibility label opens
 * KxdCenterDialog.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.NewUserInfoMoudle;
import com.ralvato.you.bean.UserAppraiseBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.view.UserAppraiseLayout;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.view.user.HypfAdapterUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.muddzdev.styleabletoast.StyleableToast;

import java.util.ArrayList;
import java.util.List;

public class AppraiseDialog extends CenterPopupView {

    private Context mContext = null;
    private AppraiseInterface onCancelListener = null;
    private String bttitle = "";
    private UserAppraiseLayout ual_ratings;
    private TextView tv_bt1_title;
    private UserAppraiseBean appraiseBean = null;
    private boolean isAppraise = true;
    private NewUserInfoMoudle moudle;
    private TextView kxd;
    private RecyclerView rl;
    private List<NewUserInfoMoudle.DataBean.UserImpressAppraiseBean> mlist;
    private boolean isman;
    private HypfAdapterUtil util;
    /**
     * Filled with converted impression entries each time the user-info response succeeds;
     * HypfAdapterUtil reads from it.
     */
    private List<UserInfoBean.UserImpressAppraiseBean> needlist=new ArrayList<>();

    protected AppraiseDialog(@NonNull Context context, boolean isAppraise, String bttitle, UserAppraiseBean appraiseBean,
                             AppraiseInterface onCancelListener) {
        super(context);

        this.mContext = context;
        this.bttitle = bttitle;
        this.onCancelListener = onCancelListener;
        this.isAppraise = isAppraise;
        this.appraiseBean = appraiseBean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        rl = findViewById(R.id.rl);

        kxd = findViewById(R.id.kxd);
        kxd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // moudle stays null until the user-info response arrives, so earlier taps are
                // ignored.
                if (moudle == null) {
                    return;
                }
                KxdCenterDialog openHBDialog = new KxdCenterDialog(mContext, moudle.getData().getCredibleList(), moudle.getData().getCredibleScore());
               new XPopup.Builder(mContext).asCustom(openHBDialog).show();

            }
        });
        // The response callback writes to kxd and rl, and both are already bound above, so
        // starting the request here is in order.
        initData();

        findViewById(R.id.img_d_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.lay_bt1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A score of 0 means a category was not rated. For example, 5,4,0,3,5 shows the
                // toast and keeps the dialog open.
                if(ual_ratings.getA()==0||ual_ratings.getB()==0||ual_ratings.getC()==0||ual_ratings.getD()==0||ual_ratings.getE()==0){
                   StyleableToast.makeText(getContext(), "您好像有哪项没有打分哎！", Toast.LENGTH_SHORT, R.style.mytoast).show();
                }else {
                    // With no listener the scores are dropped, but the dialog still closes.
                    if (!CheckUtil.isEmpty(onCancelListener)) {
                        onCancelListener.onClickBt(ual_ratings.getA(), ual_ratings.getB(), ual_ratings.getC(), ual_ratings.getD(), ual_ratings.getE());
                    }
                    dismiss();
                }

            }
        });

        // In view-only mode the send button is hidden, so the check above can't be reached.
        findViewById(R.id.lay_bt1).setVisibility(isAppraise ? VISIBLE : GONE);

        ual_ratings = findViewById(R.id.ual_ratings);
        ual_ratings.setCanChoose(isAppraise);

        tv_bt1_title = findViewById(R.id.tv_bt1_title);
        tv_bt1_title.setText(bttitle);

        // Each score string is parsed as a float and truncated, so "4.7" becomes 4. A null or
        // non-numeric string makes parseFloat throw. isman already holds the value set through
        // setSexs before show().
        ual_ratings.setAppraise(
                (int) Float.parseFloat(appraiseBean.getFaceScore()),
                (int) Float.parseFloat(appraiseBean.getRealScore()),
                (int) Float.parseFloat(appraiseBean.getFriendlyScore()),
                (int) Float.parseFloat(appraiseBean.getSugaoScore()),
                (int) Float.parseFloat(appraiseBean.getInterestingScore()),
                isman);
    }

    private void initData() {
        // Fetches the signed-in user's own info, keyed by the UserId in the UserInfoBean
        // singleton.
        Netloading.getInstance().getUserInfo(mContext,   UserInfoBean.getInstance().getData().UserId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                moudle = GsonUtils.fromJson(response.body(), NewUserInfoMoudle.class);
                kxd.setText("可信度:"+moudle.getData().getCredibleScore());

                mlist = moudle.getData().getUserImpressAppraise();
                // Each entry is copied into UserInfoBean's impression type because HypfAdapterUtil
                // takes a list of that type.
                for (int i = 0; i < mlist.size(); i++) {


                    UserInfoBean.UserImpressAppraiseBean u=new UserInfoBean.UserImpressAppraiseBean();
                    u.setImpressId(mlist.get(i).getImpressId());
                    u.setImpressName(mlist.get(i).getImpressName());
                    u.setImpressScore(mlist.get(i).getImpressScore());
                    u.setImpressType(mlist.get(i).getImpressType());
                    needlist.add(u);
                }

                util=new HypfAdapterUtil(rl,needlist,mContext);
                util.initHypfAd(true);



            }
        });
    }

    public void setSexs(boolean b){
        isman = b;
    }


    public static void openAppraiseDialog(Context mContext, boolean isman,AppraiseInterface dialogInterface) {
        // Shortcut that opens in rating mode with an empty UserAppraiseBean.
        openAppraiseDialog(mContext,isman, true, new UserAppraiseBean(),dialogInterface);
    }

    /**
     * 打开评价弹窗
     */
    public static void openAppraiseDialog(Context mContext, boolean isman,boolean isAppraise,UserAppraiseBean appraiseBean,
                                          AppraiseInterface dialogInterface) {
        AppraiseDialog appraiseDialog = new AppraiseDialog(mContext,
                isAppraise,
                mContext.getString(isAppraise ? R.string.send_appraise : R.string.my_evaluation),
                appraiseBean,
                dialogInterface);
        appraiseDialog.setSexs(isman);
        // An outside touch does not close the dialog, but back does, without calling the listener.
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(appraiseDialog)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_set_appraise;
    }

    public interface AppraiseInterface {
        void onClickBt(int a, int b, int c, int d, int e);
    }
}
