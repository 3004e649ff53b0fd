/*
 * Gesture-lock screen that either checks a drawn pattern against the one stored under the
 * "gesture" preference or records a new one. The saved pattern is read once in onCreate into
 * ssNum. The intent extra "type" picks the mode: without it, a drawn pattern that matches opens
 * WMHomeActivity. With it, the pattern is drawn twice and saved only if both draws agree.
 */
package com.ralvato.you.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvato.you.R;
import com.ralvato.you.utils.PreferencesUtil;
import com.ralvato.you.view.home.WMHomeActivity;
import com.muddzdev.styleabletoast.StyleableToast;
import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;

public class GesturActivity extends AppCompatActivity {


    private GestureLockView lockview;
    private ImageView img_back;
    private String type = "";
    private String ssNum="";
    private TextView text;
    private int drawNum = 0;
    private String drawValue="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestur);
        // getStringExtra returns null when the extra is missing, and a null type selects the check
        // mode in the listener.
        type = getIntent().getStringExtra("type");
        lockview = findViewById(R.id.lockview);
        img_back = findViewById(R.id.img_back);

        text = findViewById(R.id.text);
        // The stored pattern is read only here, so a pattern saved later in this screen is not
        // compared against until the activity is created again.
        ssNum = PreferencesUtil.getPreferences("gesture", "");
        lockview.setGestureLockListener(new OnGestureLockListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(String password) {

            }

            @Override
            public void onComplete(String password) {

                if (ssNum == null && ssNum.length() <= 0) {
                    PreferencesUtil.putPreferences("gesture", password);
                }else{
                    // A wrong pattern clears the view and shows a toast; the shown code sets no
                    // limit on retries.
                    if (type == null) {
                        if (password.equals(ssNum)) {
                            Intent intent = new Intent(GesturActivity.this, WMHomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            lockview.clearView();
                            StyleableToast.makeText(GesturActivity.this, "手势锁不正确,再想想~！", Toast.LENGTH_SHORT, R.style.mytoast).show();
                        }
                    }else {
                        // 如果为二次滑动手势解锁可以存储解锁密码
                        drawNum++;
                        // drawNum counts draws in set mode. The first draw is kept in drawValue
                        // and the second is compared with it; a mismatch resets drawNum to 0, so
                        // the next draw starts a new pair.
                        if (drawNum == 2) {
                            if (drawValue.equals(password)) {
                                PreferencesUtil.putPreferences("gesture",password);
                                finish();
                            } else {
                                //两次绘制的密码不一样
                                drawNum = 0;
                                lockview.clearView();
                                text.setText("与第一次滑动结果不同哎");
                            }
                        } else {
                            lockview.clearView();
                            drawValue = password;
                            text.setText("再滑动一次,保存手势锁密码~");
                        }
                    }
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
