/*
 * Holds small callback interfaces that hand a boolean, one or two ints, a string, a no-argument
 * signal or a popup adapter back to a caller. It also holds one shared static
 * AddPhotoAdapter.ViewPhotoListener for photo screens. The listener turns photo-adapter actions
 * into server calls through Netloading and WMHttpHelper. It reports results by toasts, by EventBus
 * events (MorePhotoEventBean, PyqHb_EventBean), or by editing the list and adapter it was given.
 * Its user-state queries read the UserInfoBean singleton, so that data must be loaded before they
 * are called.
 */
package com.ralvato.you.common.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.HbtpMoudle;
import com.ralvato.you.bean.MorePhotoEventBean;
import com.ralvato.you.bean.PyqHb_EventBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.dialog.PopupSingleBottom;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.utils.WMToast;
import com.ralvato.you.view.my.AccountActivity;
import com.ralvato.you.view.my.RealManActivity;
import com.luck.picture.lib.adapter.AddPhotoAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CallBackInterface {

    /**
     * 仅返回Boolean值
     */
    public interface BooleanCallBack{
        void onCallBack(boolean b);
    }
    /**
     * 仅返回int值
     */
    public interface IntegerCallBack{
        void onCallBack(int I);
    }
    /**
     * 仅返回两个int值
     */
    public interface IntegerMCallBack{
        /**
         * Passes an index and a type together as two ints.
         */
        void onCallBack(int index, int type);
    }
    /**
     * 仅返回Str值
     */
    public interface StringCallBack{
        void onCallBack(String Str);
    }


    /**
     * Carries no data; the call itself is the signal.
     */
    public interface hbzpok{
        void hbzpok();
    }

    /**
     * Gives the caller the bottom popup's adapter so it can act on a tap of the right-hand icon.
     */
    public interface HaveRightIcon{
        void onrightCkick(PopupSingleBottom.DefXAdapter adapter);
    }


    /**
     * A single static instance that every caller shares; it keeps no state of its own, so each
     * call depends only on its arguments and on the UserInfoBean singleton.
     */
    public static AddPhotoAdapter.ViewPhotoListener viewPhotoListener = new AddPhotoAdapter.ViewPhotoListener() {

        @Override
        public void updataPhotoType(Context mContext,LocalMedia lm) {
            Log.i("qwer","lm.getFavorability()=="+lm.getFavorability());
            // The progress bar opens in onStart and is closed on every outcome; any non-zero status
            // also shows the server message as a toast.
            Netloading.getInstance().editPhoto(lm.getPhotoId(), lm.getShowType(), lm.getFavorability(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DefaultModle defaultModle = GsonUtils.fromJson(response.body(), DefaultModle.class);
                        if (defaultModle.getStatus()==0){
                            Netloading.getInstance().closeProgressBar(true);
                        }else {
                            Netloading.getInstance().closeProgressBar(true);
                            ToastUtil.toastShortMessage(defaultModle.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Netloading.getInstance().startProgressBar(mContext, "修改中");
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Netloading.getInstance().closeProgressBar(true);
                        super.onError(response);
                    }
                });

        }

        @Override
        public void updataPtype(int type) {

        }

        @Override
        public void updateAdpter() {

        }

        @Override
        public void openAccount(Context context) {
            context.startActivity(new Intent(context, AccountActivity.class));

        }

        @Override
        public void openRealMan(Context context) {
            RealManActivity.openActivity(context);
        }

        @Override
        public void destoryPhoto(Context context,int photoId, int position) {
            // On success this only posts MorePhotoEventBean with type 2 for the position and
            // leaves any list to the subscribers. A failed request gives no feedback.
            Netloading.getInstance().setDestoryPhoto(photoId, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    EventBus.getDefault().post(new MorePhotoEventBean(position,2));

                }
            });

        }

        @Override
        public void setUserinfoDestory(String key, String keyString) {
            // The server reply is ignored, so the caller learns nothing about success or failure.
            Netloading.getInstance().setUserinfoDestory(key, keyString, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                }
            });
        }

        @Override
        public int getCurrentItem() {
            // Always reports item 0, whatever the caller is showing.
            return 0;
        }

        @Override
        public void onActivityBackPressed() {

        }

        @Override
        public void openVideo(Context context,String url, String name) {
            VideoViewActivity.play(context,url,name);
        }
        @Override
        public void openVideo(String url) {
            Log.i("openVideo", "openVideo==" + url);
        }

        @Override
        public void openHB(String type,int photoId,int photoUserid,int position, int nine_index, AddPhotoAdapter.hbzpOk hbzpok) {
            // Starts from the shared public-key parameter map; the PhotoType key takes the
            // photoUserid argument, and the type argument is not put in the map.
            Map<String, Object> map = Netloading.addPublicKey();
            map.put("PhotoId",photoId);
            map.put("PhotoType",photoUserid);

            WMHttpHelper.post("api/usercenter/redpacket/photo/pay", "TAG", map, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    HbtpMoudle loginM = GsonUtils.fromJson(response.body(), HbtpMoudle.class);
                    // Status 0 first runs the adapter's hbzpOk callback so the tapped item can
                    // update. It then broadcasts PyqHb_EventBean(position, nine_index) for other
                    // screens. Any other status only shows the server message.
                    if (loginM.getStatus() == 0) {
                        hbzpok.OK();

                        PyqHb_EventBean pyqHb_eventBean=new PyqHb_EventBean(position,nine_index);
                        EventBus.getDefault().post(pyqHb_eventBean);

                    }else {
                        WMToast.showToast(loginM.getMsg());

                    }
                }
            });
        }

        @Override
        public void deletephoto(int photoid,Context context,List<LocalMedia>list,AddPhotoAdapter adpater,int pos,TextView titel) {
            // The confirm popup can't be closed by an outside touch or by back. Only the second
            // button starts the delete; the first does nothing beyond what the popup does itself.
            UserInfoWindow.CheckSeeWindow window = new UserInfoWindow.CheckSeeWindow(context, "确定删除照片吗?","", "", "确定",
                    new UserInfoWindow.PayMsgInterface() {
                        @Override
                        public void onClickBt2(int type) {
                            Netloading.getInstance().deletePhoto(photoid, new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {

                                    // The type-1 removal event is posted before the local list
                                    // changes, so subscribers receive the position as it was
                                    // before the removal.
                                    EventBus.getDefault().post(new MorePhotoEventBean(pos, 1));

                                    list.remove(pos);
                                    adpater.notifyDataSetChanged();
                                    // Removing the last photo closes the host screen, which
                                    // requires context to be an Activity or the cast fails.
                                    if (list.size()==0){
                                        ((Activity)context).finish();
                                    }else {

                                       // This keeps the "current/total" title in range. For
                                       // example, with 3 photos, deleting pos 2 (the last) leaves
                                       // 2, and 3 > 2 gives "2/2". Deleting pos 0 of 3 gives
                                       // "1/2".
                                       if (pos+1>list.size()){
                                           titel.setText(list.size()+ "/" +list.size());
                                       }else {
                                           titel.setText((pos+1) + "/" + list.size());
                                       }
                                    }


                                }
                            });
                        }

                        @Override
                        public void onClickBt1(int type) {

                        }
                    });

            new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(window).show();
        }

        @Override
        public boolean isLaddy() {
            // These queries call getData() on the singleton, so user info must already be loaded
            // or they fail on null.
            return UserInfoBean.getInstance().getData().isLady();
        }

        @Override
        public boolean isMember() {
            return UserInfoBean.getInstance().getData().isMembers();
        }

        @Override
        public boolean isVeri() {
            // Only the exact value 1 counts as verified; any other value, such as 0 or 2, returns
            // false.
            if (UserInfoBean.getInstance().getData().getIsUploadSelfPhoto()==1){
                return true;
            }else {
                return false;
            }

        }

        @Override
        public void openCallVideo(int conversationType) {

        }


    };


}
