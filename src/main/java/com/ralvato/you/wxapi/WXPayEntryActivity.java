/*
 * Receives WeChat Pay results and turns them into app state. onCreate builds and registers the API
 * with the app id and feeds it the launching intent; onNewIntent feeds later intents the same way.
 * The SDK then calls onResp, which writes the outcome to PayBean.isSuccess_pay (1 on success, 2
 * otherwise), shows a toast and closes the activity.
 */
package com.ralvato.you.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.PayBean;
import com.ralvato.you.bean.PaySuccBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.WMToast;
import com.fm.openinstall.OpenInstall;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

		api = WXAPIFactory.createWXAPI(this, WMConfig.WEIXIN_APP_ID);

		api.registerApp(WMConfig.WEIXIN_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest payment result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses other than payment leave all state untouched and only reach finish.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == 0) {
				String extData = ((PayResp) resp).extData;
				switch (extData) {
					// Extra data "1" marks a membership payment: subscribers get PaySuccBean(1),
					// and the cached user, when present, is flagged as a member.
					case "1":
						// 会员支付
						EventBus.getDefault().post(new PaySuccBean(1));
						if (UserInfoBean.getInstance() != null&&UserInfoBean.getInstance().getData()!=null) {
							UserInfoBean.getInstance().getData().setIsMember(1);
						}
						break;
				}
				OpenInstall.reportEffectPoint("pay-rete", 1L);
				PayBean.isSuccess_pay = 1;

				WMToast.showToast(this,"付款成功");
			} else if (resp.errCode == -2) {
				PayBean.isSuccess_pay = 2;
				WMToast.showToast(this,"支付取消");
			} else if (resp.errCode == -3) {
				PayBean.isSuccess_pay = 2;
				WMToast.showToast(this,"请求失败");
			} else {
				PayBean.isSuccess_pay = 2;
				WMToast.showToast(this,"支付失败:"+resp.errStr);
			}
		}
		// Closes the activity for every response type and result.
		finish();
	}
}
