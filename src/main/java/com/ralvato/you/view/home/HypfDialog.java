/*
 * Bottom popup that shows a user's impression tags in a TagFlowLayout, lets the viewer pick some,
 * and posts the picks as an appraisal of the user given by UserId. showHdia builds the popup and
 * shows it through XPopup. onCreate wires the submit button and sets up the tag adapter. A shared
 * num counter is changed by the adapter's onSelected and unSelected callbacks and by the tag click
 * listener, and each selection callback also restyles the tapped tag. On submit, the selected
 * positions index into mlist to collect impression ids, which are sent comma-separated.
 */
package com.ralvato.you.view.home;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.ralvato.you.R;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.base.http.WMHttpHelper;
import com.ralvato.you.bean.DefaultModle;
import com.ralvato.you.bean.UserInfoBean;
import com.ralvato.you.utils.WMToast;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HypfDialog extends BottomPopupView {


    private TextView pf;
    private List<UserInfoBean.UserImpressAppraiseBean> mlist=new ArrayList<>();
    private TagFlowLayout tfl;
    /**
     * Selection counter: onSelected raises it only while it is below 3, unSelected always lowers
     * it, and the tag click listener clamps it back to 3 whenever it goes above.
     */
    private int num=0;
    private String Ids="";
    private Context con;
    private String UserId;

    public HypfDialog(@NonNull Context context, List<UserInfoBean.UserImpressAppraiseBean> list,String UserId) {
        super(context);
        this.con=context;
        this.mlist=list;
        this.UserId=UserId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        pf=findViewById(R.id.pf);
        tfl=findViewById(R.id.tfl);
        pf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedList holds adapter positions; copying them into a list gives indexed
                // access in the loop below.
                List<Integer> list=new ArrayList<>(tfl.getSelectedList());
                if (list.size()==0){
                    WMToast.showToast("您还没选择对TA的印象");
                }else {
                    Ids="";
                    for (int i = 0; i <list.size() ; i++) {
                        // Example: with positions 0 and 2 selected and impression ids 5 and 9 at
                        // those positions, Ids becomes "5,9,", and the substring below trims the
                        // trailing comma to "5,9".
                        Ids=Ids+mlist.get(list.get(i)).getImpressId()+",";
                    }

                    Map<String, Object> params2 = Netloading.addPublicKey();
                    params2.put("UserId", UserId);
                    params2.put("ImpressIds", Ids.substring(0,Ids.length()-1));
                    WMHttpHelper.post("api/usercenter/appraise", "TAG", params2, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("qwer",response.body());
                            DefaultModle defaultModle= GsonUtils.fromJson(response.body(),DefaultModle.class);
                            // Status 1101 shows the server message. Any other status shows a
                            // success toast only when the body contains "uccess". The popup is
                            // dismissed in every case that reaches this callback.
                            if (defaultModle.getStatus()==1101){
                                WMToast.showToast(defaultModle.getMsg());
                            }else {
                                if (response.body().contains("uccess")){
                                    WMToast.showToast("评价成功~");
                                }
                            }
                            dismiss();
                        }
                    });
                }

            }
        });

        initRl();
    }

    private void initRl() {
        initAd();
    }

    private void initAd() {
       // Tag positions match mlist positions, which the submit handler relies on when it maps
       // selections to impression ids.
       tfl .setAdapter(new TagAdapter<UserInfoBean.UserImpressAppraiseBean>(mlist) {
           @Override
           public View getView(FlowLayout parent, int position, UserInfoBean.UserImpressAppraiseBean s) {
               TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.hypf_item, null);
               tv.setText(s.getImpressName());
               return tv;
           }
           /**
            * 选择的时候
            *
            * @param position
            * @param view
            */
           @Override
           public void onSelected(int position, View view) {
               super.onSelected(position, view);
               if (num<3){
                   num++;
               }
               SuperTextView tv = view.findViewById(R.id.tv);
               // Impression type 1 gets a blue fill and every other type gets a grey fill; the
               // text turns white either way.
               if (mlist.get(position).getImpressType()==1){
                   tv.setSolid(Color.parseColor("#84DBF0"));
               }else {
                   tv.setSolid(Color.parseColor("#999999"));
               }
               tv.setTextColor(Color.WHITE);
           }
           /**
            * 取消选择的时候
            * @param position
            * @param view
            */
           @Override
           public void unSelected(int position, View view) {
               super.unSelected(position, view);
               num--;
               SuperTextView tv = view.findViewById(R.id.tv);
               // Restores the unselected look: blue text and outline on a white fill.
               tv.setTextColor(Color.parseColor("#84DBF0"));
               tv.setStrokeColor(Color.parseColor("#84DBF0"));
               tv.setSolid(Color.WHITE);
           }
       });
       tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
           @Override
           public boolean onTagClick(View view, int position, FlowLayout parent) {
               // Above 3, num is clamped back to 3 and a toast shows the three-impression limit.
               if (num>3){
                   num=3;
                   WMToast.showToast("最多能选择3个好友印象");
               }
               // When the layout already reports three selected tags at the time of the tap, num
               // is raised by one more.
               if (tfl.getSelectedList().size()==3){
                   num++;
               }
               return false;
           }
       });
    }

    /**
     * Static entry point that builds the popup and shows it as a custom XPopup.
     */
    public static void showHdia(Context context, List<UserInfoBean.UserImpressAppraiseBean> list, String UserId){
        HypfDialog HypfDialog = new HypfDialog(context,list,UserId);
        new XPopup.Builder(context)
                .asCustom(HypfDialog)
                .show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_hypf;
    }




}
