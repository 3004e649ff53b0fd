/*
 * Keyword search over the user list, shown through a WMSameCityAdapter in the BaseRecycleActivity
 * list. requestUserList reads the text field and asks for the page held in the inherited iPageNum.
 * It runs on the keyboard's search action, on the title's more button for users allowed to search,
 * and through getData, the base class hook. The empty-state message, button text and toActivity
 * follow the current user's data: women who are not verified are pointed to real-person
 * verification, and men without a VIP level to the VIP screen.
 */
package com.ralvato.you.view.home.sameCity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvato.you.R;
import com.ralvato.you.base.BaseRecycleActivity;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.BaseBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.bean.UserListBean;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.my.RealManActivity;
import com.ralvato.you.view.wallet.NewVipActivity;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.jetbrains.annotations.NotNull;

public class SearchTextActivity extends BaseRecycleActivity {

    private EditText et_search_text = null;
    private WMSameCityAdapter cityAdapter = null;
    private String searchStr = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_safetext_recycle;
    }

    @Override
    protected void todo() {
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        et_search_text = findViewById(R.id.et_search_text);
        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is what the Enter key reports, so Enter searches too, along with the
                // Search and Done actions; this path skips the check that the more button makes.
                if (actionId == EditorInfo.IME_NULL ||  actionId == EditorInfo.IME_ACTION_SEARCH || EditorInfo.IME_ACTION_DONE == actionId) {
                    requestUserList(true);
                }
                // Returning false leaves the action unconsumed, so the framework's own handling
                // for it still runs.
                return false;
            }
        });

        cityAdapter = new WMSameCityAdapter(this);
        setAdapter(cityAdapter);
    }

    /**
     * searchStr takes the current text even when it is blank. Blank input shows a toast and stops;
     * otherwise the user list is asked for the keyword (Keywords) and fills or extends the list.
     */
    private void requestUserList(final boolean fresh){
        searchStr = et_search_text.getText().toString();
        if(CheckUtil.isEmpty(searchStr)){
            WMToast.showToast(this,"请输入查找内容！");
            return;
        }
        // The 0 and the three -1 values equal the starting values of TongchengFragment's
        // IsFilterContacted, cityCode, itagtype and iLinetype; the age type is empty, and the
        // keyword and current page follow.
        Netloading.getInstance().getUserList(0, this, false, -1, -1, -1, "", searchStr, iPageNum, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh stops first, so it stops even when the body fails the status check
                // below.
                setReFreshStop();
                UserListBean bean = BaseBean.getGsonObj(SearchTextActivity.this, UserListBean.class, response.body());
                // Only status 0 changes the list; any other status leaves the rows already shown.
                if (!CheckUtil.isEmpty(bean) && bean.getStatus() == 0) {
                    cityAdapter.addList(fresh, bean.getData());
                }
                // The empty view depends on the whole adapter, so a later page that adds nothing
                // keeps the earlier rows visible.
                setNoDataShow(cityAdapter.getItemCount() <= 0);
            }
        });
    }

    @Override
    protected void getData(boolean fresh) {
        requestUserList(fresh);
    }

    @Override
    protected void toActivity() {
        // Follows the same cases as getNoDataBtString: an unverified woman goes to
        // RealManActivity, a man with VIP level 0 or below goes to NewVipActivity, and anyone else
        // stays here.
        if(UserInfoBean.getInstance().getData().isLady()){
            if(!UserInfoBean.getInstance().getData().isVerify()) {
                goToNewActivity(this, RealManActivity.class);
            }
        } else {
            if(UserInfoBean.getInstance().getData().getVipLevel() <= 0){
                goToNewActivity(this, NewVipActivity.class);
            }
        }
    }

    @Override
    protected String getNoDataString() {
        String ms;
        // Only a man with a VIP level gets a no-matching-users message; a verified woman gets an
        // empty one.
        if(UserInfoBean.getInstance().getData().isLady()){
            if(UserInfoBean.getInstance().getData().isVerify()) {
                ms = "";
            }else {
                ms = "实人认证后才能使用搜索功能！";
            }
        } else {
            if(UserInfoBean.getInstance().getData().getVipLevel()>0) {
                ms = "没有相关用户";
            }else {
                ms = "VIP用户才能使用搜索功能！";
            }
        }
        return ms;
    }

    @Override
    protected String getNoDataBtString() {
        String mbt;
        if(UserInfoBean.getInstance().getData().isLady()){
            if(UserInfoBean.getInstance().getData().isVerify()) {
                mbt = "";
            }else {
                mbt = "实人认证";
            }
        } else {
            if(UserInfoBean.getInstance().getData().getVipLevel()==0) {
                mbt = "成为VIP";
            }else {
                mbt = "";
            }
        }
        return mbt;
    }

    @Override
    protected int getNoDataIcon() {
        return R.mipmap.img_no_favourite;
    }

    @Override
    public void onTitleBackClick(@NotNull View view) {
        super.onTitleBackClick(view);
    }

    @Override
    public void onTitleMoreClick(@NotNull View view) {
        // Search is allowed for verified women and for any user whose VIP level is above 0, so an
        // unverified woman with a VIP level passes as well.
        if((UserInfoBean.getInstance().getData().isVerify() && UserInfoBean.getInstance().getData().isLady())
                || UserInfoBean.getInstance().getData().getVipLevel()>0) {
            //将键盘折叠
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The decor view's window token hides the keyboard whichever field has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

            requestUserList(true);
        }else {
            // Users who may not search get a dialog. Its second button opens verification for
            // women and the VIP screen for men, and its first button does nothing.
            UserInfoWindow.openRealManForSearchDialog(this, UserInfoBean.getInstance().getData().isLady(), new UserInfoWindow.PayMsgInterface() {
                @Override
                public void onClickBt1(int choice) {
                }

                @Override
                public void onClickBt2(int choice) {
                    if(UserInfoBean.getInstance().getData().isLady()){
                        goToNewActivity(RealManActivity.class);
                    }else {
                        goToNewActivity(NewVipActivity.class);
                    }
                }});
        }
    }
}
