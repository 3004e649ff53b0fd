/*
 * A centered popup for binding a withdrawal account of type iBindType, prefilled with an existing
 * account number and name. onCreate first starts an invite-status request that may hide the
 * invite-code field. It then wires three buttons: close, confirm, and a withdraw button that opens
 * TixianActivity with zhId. Confirm checks that the account and name are filled in, then sends
 * them with the invite code through setAccountCash. When the bind returns status 0, the caller's
 * BindAccountInterface receives the type, account and name before the dialog closes.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.ralvato.you.base.WMApplication;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.DefaultBean;
import com.ralvato.you.bean.StatusBean;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.wallet.TixianActivity;
import com.ralvato.you.utils.ModelParser;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * description：绑定支付账号
 */
public class BindPayAccountDialog extends CenterPopupView {

    private int iBindType = 0;
    private BindAccountInterface accountInterface = null;
    private EditText et_account;
    private EditText et_account_name;
    private EditText et_yqm;
    private LinearLayout wytx;

    private String num;
    private int zhId;
    private String name;
    public BindPayAccountDialog(@NonNull Context context, int iBindType, String num, String name, int zhId, BindAccountInterface accountInterface) {
        super(context);
        this.iBindType = iBindType;
        this.accountInterface = accountInterface;
        this.num = num;
        this.zhId = zhId;
        this.name = name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The response callback uses et_yqm, which is only bound near the end of this method, so
        // this depends on the callback arriving after onCreate returns.
        initData();
        findViewById(R.id.wytx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal checks only that the account field has text, and prefilled text
                // counts. The intent's "type" extra carries zhId, not iBindType.
                if (et_account.getText().toString().length()>0){

                    Intent intent=new Intent(getContext(), TixianActivity.class);
                    intent.putExtra("type",zhId);
                    getContext().startActivity(intent);
                    dismiss();
                }else {
                    WMToast.showToast("请先绑定账号,在进行体现操作");
                }

            }
        });
        findViewById(R.id.img_d_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.lay_bt2_conf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Account and name are both required. The invite code is optional and is sent as
                // typed, even when empty.
                final String tempa = et_account.getText().toString();
                if (CheckUtil.isEmpty(tempa)){
                    WMToast.showToast(v.getContext(),"绑定帐号不能为空");
                    return;
                }

                final String tempname = et_account_name.getText().toString();
                if (CheckUtil.isEmpty(tempname)){
                    WMToast.showToast(v.getContext(),"绑定名称不能为空");
                    return;
                }



                Netloading.getInstance().setAccountCash(iBindType,tempa,tempname,et_yqm.getText().toString(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DefaultBean bean = DefaultBean.getGsonObj(WMApplication.getInstance(), DefaultBean.class, response.body());
                        // A null parse result and a non-zero status are handled alike: a retry
                        // toast, and the dialog stays open.
                        if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                            WMToast.showToast(v.getContext(),"绑定成功！你可以去公众号提现了！");
                            if (!CheckUtil.isEmpty(accountInterface)) {
                                accountInterface.onBindAccount(iBindType,tempa, tempname);
                            }
                            dismiss();
                        }else {
                            WMToast.showToast(v.getContext(),"请稍候重试！");
                        }
                    }
                });
            }
        });
        ((TextView)findViewById(R.id.tv_tip_msg)).setText("您的"+getTypeStr(iBindType)+"帐号");
        et_account = findViewById(R.id.et_account);
        // An existing account number is prefilled; without one, the field shows a hint naming the
        // account type.
        if (num!=null&&num.length()>0){
            et_account.setText(num);
        }else {
            et_account.setHint(getTypeStr(iBindType)+"账号（保密内容）");
        }
        et_account_name = findViewById(R.id.et_account_name);
        et_yqm=findViewById(R.id.et_yqm);
        if (name!=null&&name.length()>0){
            et_account_name.setText(name);
        }
    }
 private void initData() {
     WMHttpHelper.post("api/cash/invite/status", "TAG",
             Netloading.addPublicKey(),

             new StringCallback() {
                 @Override
                 public void onSuccess(Response<String> response) {
                     StatusBean loginBean = ModelParser.parseModel(response.body(),StatusBean.class);
                     // Status 1 hides the invite-code field. Any other status, or missing data,
                     // leaves it visible.
                     if (loginBean != null && loginBean.getData() != null && loginBean.getData().getStatus()==1){
                         et_yqm.setVisibility(View.GONE);
                     }
                 }
             });
 }
    @Override
    protected void onShow() {
        super.onShow();

    }

    public static void openBindPayDialog(Context mContext, int iBindType, BindAccountInterface accountInterface,String num, String name,int zhId) {
        BindPayAccountDialog bindPayAccountDialog=new BindPayAccountDialog(mContext, iBindType,num,name,zhId, accountInterface);
        new XPopup.Builder(mContext).autoOpenSoftInput(true)

                .asCustom(bindPayAccountDialog).show();

    }

    /**
     *  type:1是支付宝,其他是微信
     */
    private static String getTypeStr(int type) {
        // Type 1 gives one label and every other value gives the other. For example, 1 gives the
        // first label, while 0 and 2 both give the default.
        String typeStr = "微信";
        if (type == 1){
            typeStr = "支付宝";
        }else {
            typeStr = "微信";
        }
        return typeStr;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_pay;
    }

    public interface BindAccountInterface {
        void onBindAccount(int type, String account, String name);
    }
}
