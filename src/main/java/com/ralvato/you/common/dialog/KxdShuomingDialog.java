/*
 * Shows a centered dialog with the fixed heading "可信度分数加减规则说明" and a list of rule rows fetched
 * from the server. It reuses KxdCenterDialog's layout but hides the shuoming icon, so it cannot
 * open another copy of itself. onCreate sets up the views and then starts the request. The adapter
 * is created only when a successful response arrives, so the list stays empty until then. Each row
 * shows a title and a credit value.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.CfgMoudle;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Map;

public class KxdShuomingDialog extends CenterPopupView {
    private ImageView shuoming, closebottomview;
    private TextView text;
    private RecyclerView rl;

    private MyQuickAdapter<CfgMoudle.DataBean.CredibleInfoBean> adapter;
    private List<CfgMoudle.DataBean.CredibleInfoBean> mlist;
    private Context context;

    public KxdShuomingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at two thirds of the screen height. A 2400-pixel screen gives 2400 * 2 /
        // 3 = 1600.
        return ScreenUtils.getScreenHeight() * 2 / 3;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_kxd;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        text = findViewById(R.id.text);
        rl = findViewById(R.id.rl);
        shuoming = findViewById(R.id.shuoming);
        closebottomview = findViewById(R.id.closebottomview);
        closebottomview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The explanation icon is hidden because this dialog is itself the explanation.
        shuoming.setVisibility(GONE);
        text.setText("可信度分数加减规则说明");
        rl.setLayoutManager(new LinearLayoutManager(context));
        // The request starts after rl has its layout manager, because the response handler
        // attaches the adapter to rl.
        getdata();
    }

    private void getdata() {
        // The request carries the shared parameters from Netloading.addPublicKey plus the current
        // user's Sex from the UserInfoBean singleton.
        Map<String, Object> map = Netloading.addPublicKey();
        map.put("Sex", UserInfoBean.getInstance().getData().getSex());
        // Only onSuccess is overridden here. If no success arrives, no adapter is attached and the
        // list stays empty.
        WMHttpHelper.post("getcfg", "TAG", map, new StringCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                // Gson parses the body as a CfgMoudle, and its credible info list becomes mlist
                // before a new adapter is built around it.
                CfgMoudle moudle = GsonUtils.fromJson(response.body(), CfgMoudle.class);
                mlist = moudle.getData().getCredibleInfo();
                initAd();


            }
        });
    }


    private void initAd() {
        // Rows use the same item layout as the center dialog, with the title in R.id.type and
        // credit_value in R.id.num.
        adapter = new MyQuickAdapter<CfgMoudle.DataBean.CredibleInfoBean>(R.layout.layout_fxditem, mlist) {
            @Override
            protected void convert(BaseViewHolder helper, CfgMoudle.DataBean.CredibleInfoBean item) {
                super.convert(helper, item);
                helper.setText(R.id.type, item.getTitle());
                helper.setText(R.id.num, item.getCredit_value());
            }
        };
        rl.setAdapter(adapter);

    }


}
