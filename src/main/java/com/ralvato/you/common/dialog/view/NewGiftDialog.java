/*
 * A bottom popup that lays out the cached gift list in pages of eight, lets the user pick one
 * gift, sends it to a user through Netloading.sendGift, and offers a diamond top-up flow. The
 * selected slot is the single field iChooseProtect, which every page adapter reads and writes, so
 * a click first clears all pages and then marks the tapped position on the current page. A
 * successful send lowers the cached diamond balance locally and reports the in-page position
 * through GiftDialogInterface.onProtect. Top-up runs getCzList, then CzzsDialog, then
 * PayChoosePopup, then getPayMsg, then startPay. Alipay runs on a worker thread and hands its
 * result back to mHandler. WeChat is passed to WXPayUtil.
 */
package com.ralvato.you.common.dialog.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.ralvato.you.R;
import com.ralvato.you.alipay.AuthResult;
import com.ralvato.you.alipay.PayResult;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.DiamondBean;
import com.ralvato.you.bean.GiftBean;
import com.ralvato.you.bean.PayBean;
import com.ralvato.you.bean.PaySuccBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.common.dialog.PayChoosePopup;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.my.CzzsDialog;
import com.ralvato.you.wxapi.WXPayUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.briretix.bean.MsgGiftBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewGiftDialog extends BottomPopupView {
    private LinearLayout ll_dianmod_pay_bt = null;
    private TextView tv_gift_info = null;
    private GiftDialogInterface dialogInterface = null;
    private Context mContent;

    /***礼物保护*/
    private int iChooseProtect = -1;/*当前选中的礼物*/
    private ViewPager viewPager;
    private LinearLayout ll_guide_points;
    private ImageView iv_guide_redPoint;
    /**
     * Balance text as passed in by the caller. It is shown as is and parsed as a float after a
     * send, so a non-numeric value only skips the local balance update.
     */
    private String dianmod = "0";/*当前金币*/
    private String chooseGiftId = "";
    private String giftPrice = "";
    private TextView tv_dianmod_num;
    private TextView  hgdTv;
    private String hgd;
    private TextView tv_layoubt_text;
    /**
     * Top-up order state shared between the CzzsDialog callback, which creates it, the pay-type
     * callback and getPayMsg, which fills in its data. getPayMsg must not run before startPay in
     * getCzList has assigned it.
     */
    private PayBean payBean;

    /**
     * Message code that the Alipay worker thread posts to mHandler. SDK_AUTH_FLAG selects the
     * handler's other branch.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝
    private static final int SDK_AUTH_FLAG = 2;
    public static final String PID = "";
    public static final String TARGET_ID = "";
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    private String userId;
    private int lastPage = 0;

    /**
     * Only stores the arguments. The views do not exist until onCreate, which reads hgd and
     * dianmod into them.
     */
    public NewGiftDialog(@NonNull Context context, String dianmod, String userid, String hgd, GiftDialogInterface dialogInterface) {
        super(context);
        this.mContent = context;
        this.dianmod = dianmod;
        this.userId = userid;
        this.hgd = hgd;
        this.dialogInterface = dialogInterface;
    }

    /****获取充值档次*/
    private void getCzList() {
        // Fetches the price tiers and opens CzzsDialog only when both the parsed bean and its data
        // are non-empty. A failed request only shows a toast.
        Netloading.getInstance().getDiamondPricelist(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DiamondBean diamondBean = BaseBean.getGsonObj(mContent, DiamondBean.class, response.body());
                if (CheckUtil.isEmpty(diamondBean)) return;
                if (CheckUtil.isEmpty(diamondBean.getData())) return;
                // The balance shown in the top-up dialog comes from UserInfoBean, not from this
                // dialog's dianmod field, so the two can differ.
                CzzsDialog czzsDialog = new CzzsDialog(mContent
                        , UserInfoBean.getInstance().getData().getDiamondBalance(),
                        new CzzsDialog.Payface() {
                            @Override
                            public void startPay(DiamondBean.DBean bean) {
                                // The chosen tier's diamond id goes into a fresh PayBean for each
                                // tap, which replaces any earlier order state.
                                payBean = new PayBean(1, bean.getDiamondId(), 2);//创建充值订单需要的参数
                                PayChoosePopup.showPayChoose(mContent, new CallBackInterface.IntegerCallBack() {
                                    @Override
                                    public void onCallBack(int integer) {
                                        // The integer from the chooser becomes the pay type that
                                        // startPay tests: 1 for Alipay, 2 for WeChat. Any other
                                        // value leads to no payment call.
                                        payBean.setPayType(integer);
                                        getPayMsg();
                                    }
                                });
                            }
                        },
                        diamondBean.getData());
                new XPopup.Builder(mContent).asCustom(czzsDialog).show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                WMToast.showToast("当前网络状态不佳,稍后再试");
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ll_dianmod_pay_bt = findViewById(R.id.ll_dianmod_pay_bt);
        iv_guide_redPoint = (ImageView) findViewById(R.id.iv_guide_redPoint);
        ll_guide_points = (LinearLayout) findViewById(R.id.ll_guide_points);
        tv_dianmod_num = findViewById(R.id.tv_dianmod_num);
        hgdTv= findViewById(R.id.hgd);
        // hgd is concatenated as is, so a null value shows the text "null".
        hgdTv.setText("和TA的好感度:"+hgd);
        tv_layoubt_text = findViewById(R.id.tv_layoubt_text);
        tv_gift_info = findViewById(R.id.tv_gift_info);

        tv_dianmod_num.setText(dianmod);
        // The balance row opens the same top-up flow that the insufficient-balance prompt offers.
        ll_dianmod_pay_bt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getCzList();
            }
        });

        findViewById(R.id.ll_layoubt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative value means nothing is selected. Every click clears the selection to
                // -1 before setting the tapped position, so -1 means no gift has been chosen yet.
                if (iChooseProtect < 0) {
                    WMToast.showToast(mContent, "请选择想送TA的礼物！");
                } else {
                    if (CheckUtil.isEmpty(dialogInterface)) return;
                    // chooseGiftId and giftPrice are whatever the last item click stored. They
                    // stay set if the user then swipes to another page.
                    Netloading.getInstance().sendGift(userId, chooseGiftId, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            DefaultBean bean = DefaultBean.getGsonToObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                            // Status 201 returns before dismiss, so the gift dialog stays open
                            // behind the deposit prompt, whose second button opens getCzList.
                            if (bean.Status == 201) {//金币不足
                                UserInfoWindow.DepositMoney(getContext(), new UserInfoWindow.PayMsgInterface() {
                                    @Override
                                    public void onClickBt1(int type) {

                                    }

                                    @Override
                                    public void onClickBt2(int type) {
                                        getCzList();
                                    }
                                });
                                return;
                            }
                            if (bean.getStatus() == 0) {//赠送成功
                                try {
                                    // With dianmod "100" and giftPrice "30" the cached balance
                                    // becomes "70.0", because float subtraction is turned to text.
                                    // A parse error or a null price leaves the balance unchanged.
                                    float diamInt = Float.valueOf(dianmod);
                                    float giftPriceInt = Float.valueOf(giftPrice);
                                    UserInfoBean.getInstance().getData().setDiamondBalance("" + (diamInt - giftPriceInt));
                                } catch (Exception e) {

                                }
                                WMToast.showToast(WMApplication.getInstance(), "恭喜你！礼物赠送成功！");
                                // Passes the position within the current page, not an index into
                                // the full gift list.
                                dialogInterface.onProtect(iChooseProtect);

                            } else {
                                WMToast.showToast(WMApplication.getInstance(), "礼物赠送失败！请稍候重试");
                            }
                            // Reached after both success and other failure statuses, but not after
                            // 201.
                            dismiss();
                        }
                    });

                }

            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpagers);
        // Builds the pages from the gift list already cached in GiftBean. This code does not fetch
        // it.
        initViewpager(GiftBean.getInstance().getData());
        findViewById(R.id.img_d_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }



    /**
     * Splits the list into pages of at most eight. For each page it builds one dot, one
     * four-column GridView and one adapter holding that page's slice. A PagerAdapter then serves
     * the prebuilt grids.
     */
    private void initViewpager(List<MsgGiftBean> shfwlist) {

        // For example, 19 gifts give 19 % 8 = 3, so 19 / 8 + 1 = 3 pages. 16 gifts give exactly 2
        // pages, and an empty list gives 0 pages, with no dots and no grids.
        int pagesize;        //页卡总数
        //每页八个礼物，按总数计算页数
        if (shfwlist.size() % 8 == 0) {//八的倍数
            pagesize = shfwlist.size() / 8;
        } else {
            pagesize = shfwlist.size() / 8 + 1;
        }

        /*设置底部选项卡逻辑*/
        for (int i = 0; i < pagesize; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setBackgroundResource(R.mipmap.lb_wxz_ic);
            // Each 8dp dot after the first gets an 8dp left margin, so dot starts are 16dp apart.
            // onPageScrolled relies on this spacing to move the red point.
            int size = dp2px(8);//点的大小
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            imageView.setLayoutParams(layoutParams);
            if (i != 0) {//第一个点不需要设置边距，其他的点点之间需要设置边距
                layoutParams.leftMargin = size;
            }
            ll_guide_points.addView(imageView);

        }
        //构造一个装载底部布局的容器

        final List<ShgvAda> adapterList = new ArrayList<>();
        final List<GridView> gvlist = new ArrayList<>();
        for (int i = 0; i < pagesize; i++) {
            List<MsgGiftBean> shfwlist1 = new ArrayList<>();
            // The last page takes everything from (pagesize - 1) * 8 to the end. With 19 gifts
            // that is indices 16 to 18, and earlier pages take full runs of eight.
            if (i == pagesize - 1) {
                for (int j = (pagesize - 1) * 8; j < shfwlist.size(); j++) {
                    shfwlist1.add(shfwlist.get(j));

                }

            } else {
                for (int j = i * 8; j < 8 * (i + 1); j++) {
                    shfwlist1.add(shfwlist.get(j));
                }
            }

            // Each click listener captures its own page slice shfwlist1, so position indexes that
            // page's eight-item slice, not the whole list.
            GridView gv = new GridView(getContext());
            gv.setNumColumns(4);//横向四个
            ShgvAda shgvAda;
            final int finalI = i;
            shgvAda = new ShgvAda(shfwlist1, getContext(), finalI);
            adapterList.add(shgvAda);

            gv.setAdapter(shgvAda);
            gv.setVerticalSpacing(40);//设置纵向间距
            gv.setHorizontalSpacing(20);//恒向间距
            gvlist.add(gv);

            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    //先清除所有页的选中状态
                    for (int i = 0; i < adapterList.size(); i++) {
                        // Because all adapters share iChooseProtect, this loop leaves it at -1 and
                        // refreshes every page. The next line must come after it, so the final
                        // value is the tapped position.
                        adapterList.get(i).changeState(-1, adapterList.get(i));
                    }
                    // The current pager item is taken as the page of the tapped grid. Its adapter
                    // is refreshed so getView repaints the highlight.
                    adapterList.get(viewPager.getCurrentItem()).changeState(position, adapterList.get(viewPager.getCurrentItem()));
                    /*礼物介绍 */
                    setGiftInfo(shfwlist1.get(position).getGiftIntro());

                    /*获取礼物ID*/
                    chooseGiftId = shfwlist1.get(position).getGiftId() + "";
                    // The price is kept as text and parsed only after a successful send, to update
                    // the local balance.
                    giftPrice = shfwlist1.get(position).getDiamondPrice();
                }
            });

        }

        // The page count is fixed at build time. Pages are the same GridView objects from gvlist,
        // attached and detached rather than recreated.
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return pagesize;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {//销毁页面
                container.removeView(gvlist.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {//加载页面
                GridView gridView = gvlist.get(position);
                // The grid is added at index 0 of the container. The same object is returned as
                // the page key, which isViewFromObject matches by identity.
                container.addView(gridView, 0);
                return gridView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        /**
         * 不要忘记设置监听Item变化
         */
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());


    }

    /**
     * 礼物介绍
     */
    public void setGiftInfo(String msg) {
        // Guards calls that arrive before onCreate has found the view.
        if (CheckUtil.isEmpty(tv_gift_info)) return;
        tv_gift_info.setText(msg);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height. On a 2000px window that is 1700px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    /**
     * Convenience entry point that builds the dialog and shows it through XPopup with default
     * builder settings.
     */
    public static void showGiftDialog(Context context, String dianmod, String userid, String hgd, GiftDialogInterface dialogInterface) {
        NewGiftDialog centerConfimPopup = new NewGiftDialog(context, dianmod, userid, hgd, dialogInterface);
        new XPopup.Builder(context).asCustom(centerConfimPopup).show();
    }


    /**
     * 底部选项卡监听
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // positionOffset ：当前页面滑动比例 0~1
            int leftmargin = (int) ((positionOffset + position) * dp2px(16));//偏移比例加当前位置，乘以两点间距
            // At position 1 with offset 0.5 the red point sits 1.5 × 16dp = 24dp from the left,
            // halfway between the second and third dots. It assumes a RelativeLayout parent, since
            // the cast would otherwise fail.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_guide_redPoint.getLayoutParams();
            params.leftMargin = leftmargin;
            iv_guide_redPoint.setLayoutParams(params);

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 创建适配器
     */
    class ShgvAda extends BaseAdapter {
        private List<MsgGiftBean> mlist;
        private Context context;
        private LayoutInflater inflater;
        private int tag;

        public int getTag() {
            return tag;
        }

        public ShgvAda(List<MsgGiftBean> mlist, Context context, int tag) {
            this.mlist = mlist;
            this.context = context;
            this.tag = tag;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            // A new cell is inflated on every call, and the recycled view is ignored, so each
            // refresh rebuilds all cells of that page.
            view = inflater.inflate(R.layout.jgg_item, null);
            TextView text = (TextView) view.findViewById(R.id.text);
            TextView name = (TextView) view.findViewById(R.id.name);
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            LinearLayout jggll = view.findViewById(R.id.jggll);
            // Only the adapter whose page is currently showing applies the highlight or the
            // unselected colors. Cells on other pages keep the layout's own styling until redrawn
            // while current.
            if (tag == viewPager.getCurrentItem()) {
                if (position == iChooseProtect) {
                    jggll.setBackgroundColor(Color.parseColor("#D7FAF5"));//设置选中的底色
                } else {
                    setUnSelect(name, text, jggll);

                }
            }
            text.setText(mlist.get(position).getDiamondPrice());
            name.setText(mlist.get(position).getGiftName());
            Glide.with(context).load(mlist.get(position).getGiftPhoto()).into(imageView);
            return view;
        }

        /**
         * Writes the shared outer selection, not a per-adapter one, then refreshes only the
         * adapter passed in.
         */
        public void changeState(int position, ShgvAda shgvAda) {
            iChooseProtect = position;
            shgvAda.notifyDataSetChanged();
        }
    }

    public interface GiftDialogInterface {
        void onProtect(int protectId);

        void onPayButton();
    }

    public int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;//dp 转换成 px 的比例
        // Rounds to the nearest pixel. 8dp at density 2.75 gives 22.0 + 0.5 = 22.5, which is
        // truncated to 22px.
        return (int) (dp * density + 0.5);
    }

    /**
     * 保护设置为未选中
     */
    private void setUnSelect(TextView name, TextView text, LinearLayout jggll) {
        name.setTextColor(Color.parseColor("#192424"));
        text.setTextColor(Color.parseColor("#192424"));
        jggll.setBackgroundColor(Color.WHITE);
    }


    /***去支付*/

    public void startPay(PayBean payBean) {
        if (CheckUtil.isEmpty(payBean)) return;
        // A null order returns silently. A pay type other than 1 or 2 also does nothing.
        if (payBean.getPayType() == 1) {//支付宝支付
            aliPayV2(payBean);
        } else if (payBean.getPayType() == 2) {//微信支付
            WXPayUtil.getInstance(mContent).pay(mContent, payBean);
        }
    }

    /****支付宝支付*/
    public void aliPayV2(PayBean payBean) {

        boolean payV2 = true;
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask needs an Activity, so this cast requires that the dialog was created
                // with an Activity context.
                PayTask alipay = new PayTask((Activity) mContent);
                Map<String, String> result = alipay.payV2(payBean.getData().getAliOrderInfo(), payV2);

                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                // The order's Zfwhat value is added to the result map before posting. The handler
                // later compares payResult.getZfwhat() with "1" to decide on the membership and
                // event side effects.
                result.put("Zfwhat", "" + payBean.getZfwhat());
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        PayBean.isSuccess_pay = 1;
                        // The event post and the setIsMember update run only when Zfwhat is "1".
                        // Other order kinds get just the flag and the toast.
                        WMToast.showToast("支付成功");
                        if (payResult.getZfwhat().equals("1")) {//钻石支付
                            EventBus.getDefault().post(new PaySuccBean(1));
                            if (UserInfoBean.getInstance() != null) {
                                if (UserInfoBean.getInstance().getData() != null)
                                    UserInfoBean.getInstance().getData().setIsMember(1);
                            }
                        }
                    } else {
                        // Any status other than "9000", including "8000" for pending, is recorded
                        // as 2 and shows the SDK memo to the user.
                        PayBean.isSuccess_pay = 2;
                        WMToast.showToast(mContent, payResult.getMemo());
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功时不做处理
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /*****获取充值信息*/
    private void getPayMsg() {
        // Requests a server-side order for the stored tier and pay type. startPay runs only when
        // the response parses with status 0, and the returned data is copied into the shared
        // payBean first.
        Netloading.getInstance().gePayOrder(payBean.getDiamondPriceId(), payBean.getPayType(), 1, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PayBean bean = BaseBean.getGsonObj(WMApplication.getInstance(), PayBean.class, response.body());
                if (CheckUtil.isEmpty(bean) || bean.getStatus() != 0) {
                    WMToast.showToast(WMApplication.getInstance(), "请稍候重试!");
                } else {
                    payBean.setData(bean.getData());
                    startPay(payBean);
                }
                // Closes the shared progress bar whether order creation succeeded or not. It runs
                // only in onSuccess, so a request error leaves the bar to other handling.
                Netloading.getInstance().closeProgressBar(true);
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        // The popup content layout. onCreate looks up every view by id inside it.
        return R.layout.newdialog_gift;
    }


}
