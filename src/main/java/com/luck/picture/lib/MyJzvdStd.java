/*
 * Video player whose completion handler closes the host activity after optionally opening an
 * evaluation screen. setActivity must be called before playback ends, since onAutoCompletion
 * dereferences the stored activity on every path.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {
    private Activity activity;
    private String RedpacketId;
    private int type;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Only type 1 opens the evaluation screen, addressed by class name string, carrying
        // RedpacketId as an extra; type defaults to 0.
        if (type==1){
            ComponentName componentName = new ComponentName(activity, "com.ralvato.you.view.chat.EvaluationVideoActivity");
            Intent intent = new Intent();
            intent.putExtra("RedpacketId",RedpacketId);
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(intent);
        }
        // Runs for every type, so completion always closes the host activity.
        activity.finish();
    }
    public void setType(int type) {
        this.type = type;
    }

    public void setRedpacketId(String redpacketId) {
        RedpacketId = redpacketId;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
