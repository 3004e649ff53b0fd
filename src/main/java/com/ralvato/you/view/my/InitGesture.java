/*
 * Ties a switch item to the "opengesture" preference. The switch starts from the stored flag,
 * which defaults to false. Turning it on opens GesturActivity and stores true. Turning it off
 * stores false and clears the "gesture" value.
 */
package com.ralvato.you.view.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.ralvato.you.utils.PerUtil;
import com.ralvato.you.utils.PreferencesUtil;
import com.sz.widget.SZSwitchItem;

public class InitGesture {
    public static void Init(final SZSwitchItem szSwitchItem, final Context con){
        if(!(boolean) PreferencesUtil.getPreferences("opengesture",false)){
            szSwitchItem.setSwitch(false);
        }else{
            szSwitchItem.setSwitch(true);
        }
        // Clicks on the item itself do nothing here; changes arrive only through the switch
        // button's listener below.
        szSwitchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        szSwitchItem.getSwbutton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // A tourist login returns before GesturActivity opens and before the flag is
                    // stored.
                    if(PerUtil.IsTouristLogin(con)) return;
                    Intent intent=new Intent(con,GesturActivity.class);
                    intent.putExtra("type","0");
                    con.startActivity(intent);
                    // The flag is stored as soon as GesturActivity is started with type "0",
                    // without waiting for that screen to finish.
                    PreferencesUtil.putPreferences("opengesture", true);
                }else {
                    PreferencesUtil.putPreferences("opengesture",false);
                    PreferencesUtil.putPreferences("gesture","");
                }
            }
        });
    }
}
