/*
 * Builds fixed option lists for pickers, wires switches and a text field so that each user change
 * is sent straight to the server through the Netloading singleton, and produces fixed Calendar
 * dates. The methods are independent static helpers with no shared state. The listener setters
 * only register callbacks, so the network calls happen later, each time the widget changes, and
 * replies are at most logged and never written back into the widgets.
 */
package com.ralvato.you.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.blankj.utilcode.util.StringUtils;
import com.ralvato.you.base.http.Netloading;
import com.ralvato.you.bean.ChallengeCfgBean;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
        上传类型选项框
 */
public class UpTypeUtils {

    /**
     * Returns a new list on each call, with ids 0, 1 and 2 in display order: photo, video, cancel;
     * each entry's id equals its position in the list.
     */
    public static List<ChallengeCfgBean.MapBean> upPhoto() {
        List<ChallengeCfgBean.MapBean> TList = new ArrayList<>();
        ChallengeCfgBean.MapBean photo = new ChallengeCfgBean.MapBean(0, "照片");
        ChallengeCfgBean.MapBean moive = new ChallengeCfgBean.MapBean(1, "视频");
        ChallengeCfgBean.MapBean cancel = new ChallengeCfgBean.MapBean(2, "取消");
        TList.add(photo);
        TList.add(moive);
        TList.add(cancel);
        return TList;
    }

    /**
     * Same shape as upPhoto: ids 0 to 2 for normal, burn after reading, and favorability, whose
     * default of 50 is written only into the label text.
     */
    public static List<ChallengeCfgBean.MapBean> PhotoType() {
        List<ChallengeCfgBean.MapBean> TList = new ArrayList<>();
        ChallengeCfgBean.MapBean zc = new ChallengeCfgBean.MapBean(0, "普通");
        ChallengeCfgBean.MapBean nc = new ChallengeCfgBean.MapBean(1, "阅后即焚");
        ChallengeCfgBean.MapBean cd = new ChallengeCfgBean.MapBean(2, "好感度(默认50)");
        TList.add(zc);
        TList.add(nc);
        TList.add(cd);
        return TList;
    }

    public static void setSwitchLinsterer(Switch sw_button, Context context) {
        sw_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch state becomes 1 when checked and 0 when unchecked, and only that
                // number is sent; the reply body is not read.
                int whType = 0;
                if (isChecked) {
                    whType = 1;
                }
                Netloading.getInstance().sendEditUser(whType, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });

            }
        });
    }

    public static void setHgdSwitchLinsterer(Switch sw_button, EditText hgdvalue, Context context) {
        sw_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without the verify tag the switch is forced back off and nothing is sent. If it
                // was on, setChecked(false) fires this listener again with isChecked false, which
                // runs the tag check a second time and stops at the same return.
                if (!PerUtil.HasVerifyTag(context, "我要去获取认证标签")) {
                    sw_button.setChecked(false);
                    return;
                }
                if (isChecked) {
                    // An empty field counts as 1; otherwise the text is parsed, so "50" sends 50.
                    // Text that is not a whole number makes Integer.valueOf throw.
                    int value=hgdvalue.getText().toString().length()==0?1:Integer.valueOf(hgdvalue.getText().toString()).intValue();
                    Netloading.getInstance().sendHgdEditUser(value,1, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("qwet",response.body());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.i("qwet","onError=="+response.body());
                        }
                    });
                } else {
                    // Turning the switch off uses the two-argument overload with 0 and does not
                    // read the field.
                    Netloading.getInstance().sendHgdEditUser(0, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("qwet",response.body());
                        }
                    });
                }

            }
        });
    }

    public static void setHgdEtLinsterer(EditText sw_button) {
        sw_button.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text sends nothing. The watcher fires after every edit, so typing "50"
                // sends 5 and then 50, and deleting back to "5" sends 5 again.
                if (StringUtils.isEmpty(editable)) return;
                Netloading.getInstance().sendHgdEditUserS(Integer.valueOf(sw_button.getText().toString()), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                            }
                        }
                );
            }
        });
    }

    /**
     * Returns a Calendar at local midnight of 1991-01-01 when type is true and of 2001-01-01 when
     * false, parsed in the device's default time zone.
     */
    public static Calendar getBirth(boolean type) {
        String startStr = "1991-01-01";
        if (type) startStr = "1991-01-01";
        else startStr = "2001-01-01";
        Date startData = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            startData = sdf.parse(startStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(startData);
        return startDate;
    }

    /**
     * Always returns local midnight of 2000-01-01, built the same way as getBirth.
     */
    public static Calendar getBirthStart() {
        String startStr = "2000-01-01";
        Date startData = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            startData = sdf.parse(startStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(startData);
        return startDate;
    }

}
