/*
 * Bottom popup that lists the comments on one dynamic post and lets the user add a comment.
 * onCreate wires the close and send buttons and starts the comment list request. When the response
 * carries data, that list replaces mlist, and the RecyclerView gets its layout manager and
 * adapter, with an empty view for when there are no rows. Sending either routes certain users to a
 * photo-upload prompt or posts the text through Netloading. A successful post hides the keyboard,
 * passes a locally built CommentBean to the caller's plsucc listener, and closes the popup.
 */
package com.ralvato.you.view.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.CommontListModle;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.DynamicBean;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.common.dialog.UserInfoWindow;
import com.ralvato.you.common.view.MyQuickAdapter;
import com.ralvato.you.utils.WMToast;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sz.widget.image.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PyqplDialog extends BottomPopupView {



    private RecyclerView rl;
    private MyQuickAdapter<CommontListModle.DataBean> adapter;
    private List<CommontListModle.DataBean> mlist=new ArrayList<>();
    private Context con;
    private ImageView close;
    private ImageView sendpl;
    /**
     * Id of the dynamic post whose comments are listed and to which new comments are sent.
     */
    private int dynamicId;
    private EditText et;

    /**
     * Receives a locally built comment after a send succeeds.
     */
    private plsucc listener;

    public PyqplDialog(@NonNull Context context, int dynamicId, plsucc listener) {
        super(context);
        this.con=context;
        this.dynamicId=dynamicId;
        this.listener=listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rl=findViewById(R.id.rl);
        et=findViewById(R.id.et);
        close=findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sendpl=findViewById(R.id.sendpl);
        sendpl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Empty input is ignored without any message; whitespace-only text still passes
                 // this check.
                 if (et.getText().toString().length()==0){
                     return;
                 }
                 // Users for whom isLady is true and whose self-photo flag is 0 get the upload
                 // prompt instead of sending. The callbacks passed here leave both button handlers
                 // empty.
                 if (UserInfoBean.getInstance().getData().isLady()&&UserInfoBean.getInstance().getData().getIsUploadSelfPhoto()==0){
                     UserInfoWindow.NeedUploadPhoto(con, new UserInfoWindow.PayMsgInterface() {
                         @Override
                         public void onClickBt1(int pos) {

                         }

                         @Override
                         public void onClickBt2(int pos) {

                         }
                     });
                 }else {
                     // Captured as final so the callback builds the local comment from the same
                     // text that was sent.
                     final String content=et.getText().toString();
                     Netloading.getInstance().sendComment(getContext(), dynamicId, content, new StringCallback() {
                         @Override
                         public void onSuccess(Response<String> response) {
                             DefaultModle defaultModle=GsonUtils.fromJson(response.body(),DefaultModle.class);
                             // Status 0 is treated as success. Any other status shows the server
                             // message and leaves the popup open with the typed text intact.
                             if (defaultModle.getStatus()==0){
                                 InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                 // Casts the context to Activity to reach the window token, so the
                                 // popup has to be shown from an Activity context.
                                 imm.hideSoftInputFromWindow(((Activity)getContext()).getWindow().getDecorView().getWindowToken(), 0);
                                 // The local comment uses a fixed nickname meaning "me", the
                                 // current user's avatar and a "just now" time, instead of values
                                 // from the server.
                                 DynamicBean.CommentBean dataBean=new DynamicBean.CommentBean();
                                 dataBean.setCommentNickname("我");
                                 dataBean.setContent(content);
                                 dataBean.setCommentAvatar(UserInfoBean.getInstance().getData().getAvatar());
                                 dataBean.setCreateTime("刚刚");
                                 listener.succInter(dataBean);
                                 dismiss();
                             }else {
                                 WMToast.showToast(defaultModle.getMsg());
                             }
                         }
                     });
                 }
            }
        });
        initData();
    }

    private void initData() {
        Map<String, Object> params = Netloading.addPublicKey();
        // Only the first page is requested, with up to 50 comments; nothing here loads later
        // pages.
        params.put("PageNum", 1);
        params.put("PageSize", 50);
        params.put("DynamicId", dynamicId);

        WMHttpHelper.post("api/dynamic/comment/list", "TAG", params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommontListModle commontListModle= GsonUtils.fromJson(response.body(),CommontListModle.class);
                // When data is null, initRl is never called, so the RecyclerView gets no layout
                // manager, adapter or empty view.
                if (commontListModle.getData()!=null){
                    mlist=commontListModle.getData();
                    initRl();
                }
            }
        });
    }

    private void initRl() {
        rl.setLayoutManager(new LinearLayoutManager(con));
        initAd();
    }

    private void initAd() {
        // The adapter takes the current mlist reference at construction; assigning a new list to
        // the field afterwards does not change what it shows.
        adapter=new MyQuickAdapter<CommontListModle.DataBean>(R.layout.pl_item,mlist){
            @Override
            protected void convert(BaseViewHolder helper, CommontListModle.DataBean item) {
                super.convert(helper, item);
                helper.setText(R.id.name,item.getCommentNickname());
                helper.setText(R.id.text,item.getContent());
                helper.setText(R.id.time,item.getCreateTimeTxt());
                RoundImageView imgVi = helper.getView(R.id.img);
                Glide.with(getContext()).load(item.getCommentAvatar()).into(imgVi);
            }
        };
        rl.setAdapter(adapter);

        // The empty layout is attached to the adapter and appears when the fetched list has no
        // rows.
        View view=LayoutInflater.from(getContext()).inflate(R.layout.msglist_empty,null);
        adapter.setEmptyView(view);
    }

    public static void showHdia(Context context, int dynamicId, plsucc listener){
        PyqplDialog pyqplDialog = new PyqplDialog(context,dynamicId,listener);
        new XPopup.Builder(context)
                .asCustom(pyqplDialog)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pyqpl_dialog;
    }



    /**
     * Contract for the popup's owner; the single argument is the newly sent comment, not a
     * position.
     */
    public  interface plsucc{
        void succInter(DynamicBean.CommentBean pos);
    }
}
