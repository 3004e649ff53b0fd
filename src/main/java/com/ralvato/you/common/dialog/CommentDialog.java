/*
 * Bottom-sheet dialog for writing a comment or a reply. It prefills the text and, when a target
 * nickname is given, shows a hint reading "Reply to <name>'s comment". Tapping send checks that
 * the text is non-empty and that PerUtil.HasVerifyTag passes; only then does it hand the text to
 * the callback and close. The static helpers build and show it with dragging disabled.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvato.you.R;
import com.ralvato.you.common.callback.CallBackInterface;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PerUtil;
import com.ralvato.you.utils.WMToast;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class CommentDialog extends BottomPopupView {

    private Context context = null;
    private CallBackInterface.StringCallBack stringCallBack = null;
    private EditText edit_comment_text = null;
    /**
     * An empty strHint means no reply hint; the three-argument constructor sets it to "".
     */
    private String strComment = "", strHint;
    private TextView ll_layoubt = null;

    public CommentDialog(@NonNull Context context, String strComment, CallBackInterface.StringCallBack stringCallBack) {
        super(context);
        this.context = context;
        this.strComment=strComment;
        this.stringCallBack= stringCallBack;

        strHint = "";
    }
    public CommentDialog(@NonNull Context context, String strComment,String strHint, CallBackInterface.StringCallBack stringCallBack) {
        super(context);
        this.context = context;
        this.strComment=strComment;
        this.stringCallBack= stringCallBack;
        this.strHint = strHint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        edit_comment_text = findViewById(R.id.edit_comment_text);
        edit_comment_text.setText(strComment);
        if (!CheckUtil.isEmpty(strHint)) {
            edit_comment_text.setHint("回复 "+strHint+" 的评论");
        }
        findViewById(R.id.ll_layoubt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a "comment cannot be empty" toast and keeps the dialog open.
                if(CheckUtil.isEmpty(edit_comment_text.getText().toString())){
                    WMToast.showToast(context,"评论内容不能为空！");
                    return;
                }

                // When the check returns false, the dialog stays open and the callback is not
                // invoked.
                if (!PerUtil.HasVerifyTag(context, "我要去获取认证标签")) {
                    return;
                }
                //发送评论
                if(!CheckUtil.isEmpty(stringCallBack)){
                    stringCallBack.onCallBack(edit_comment_text.getText().toString());
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_comment;
    }

    public static void showCommentDialog(Context mContext, String strComment, CallBackInterface.StringCallBack callBack){
        // Passing "" as the nickname leaves the field's default hint in place.
        showCommentDialog(mContext,strComment,"",callBack);
    }
    public static void showCommentDialog(Context mContext, String strComment, String strNick, CallBackInterface.StringCallBack callBack) {
        CommentDialog dialog = new CommentDialog(mContext, strComment,strNick, callBack);
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .asCustom(dialog)
                .show();
    }
}
