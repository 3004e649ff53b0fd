/*
 * Static helpers that open option pickers. One is a single-column picker over any list. The other
 * is a two-level province and city picker built from the CityListBean singleton. The city names
 * are collected into a static cache the first time the city picker opens and reused by later
 * calls.
 */
package com.ralvato.you.common.dialog;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsCPickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralvato.you.R;
import com.ralvato.you.bean.CityBean;
import com.ralvato.you.bean.CityListBean;
import com.ralvato.you.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public class PickerWindow {


    /**
     * Passing -1 as the position tells the full form to preselect the middle option.
     */
    public static void openOptionsPicke(Context mContext, String strTitle, List pvOptions, OnOptionsSelectListener onOptionsSelectListener) {
        openOptionsPicke(mContext, -1, strTitle, pvOptions, onOptionsSelectListener);
    }

    public static void openOptionsPicke(Context mContext, int pvOptionSelectPosition, String strTitle, List pvOptions, OnOptionsSelectListener onOptionsSelectListener) {

        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, onOptionsSelectListener)
                .isDialog(false)
                .setOutSideCancelable(true)
                .setCancelColor(mContext.getResources().getColor(R.color.gray_99))
                .setSubmitColor(mContext.getResources().getColor(R.color.blue_7d))
                .setTitleColor(mContext.getResources().getColor(R.color.black_33))
                .setTextColorCenter(mContext.getResources().getColor(R.color.blue_7d))// 字体颜色

                .setTitleText(strTitle)// 设置标题
                .build();
        pickerView.setPicker(pvOptions);
        // With -1 and a non-empty list, the middle option is preselected: for 7 options, 7 / 2 =
        // 3, the fourth entry. Otherwise the given position is passed through unchanged, even -1
        // with an empty list.
        pickerView.setSelectOptions(pvOptionSelectPosition == -1 && !CheckUtil.isEmpty(pvOptions) ? pvOptions.size() / 2 : pvOptionSelectPosition);
        pickerView.show();

    }


    /**
     * For each province, in order, holds the names of its sub-cities. It is filled once and shared
     * by every call.
     */
    private static ArrayList<List<String>> cityList = new ArrayList<>();
    private static ArrayList<List<List<String>>> districtList = new ArrayList<>();

    public static void cityChoosePicker(Context mContext, int provinceIndex, int cityIndex, int districtIndex, OnOptionsSelectListener onOptionsSelectListener) {

        // Shows up to 18 option rows at a time.
        OptionsCPickerView pickerView = new OptionsPickerBuilder(mContext, 2, onOptionsSelectListener)
                .setItemVisibleCount(18)//设置选项个数
                .setOutSideCancelable(true)

                .setCancelColor(mContext.getResources().getColor(R.color.gray_99))
                .setSubmitColor(mContext.getResources().getColor(R.color.blue_7d))
                .setBgColor(mContext.getResources().getColor(R.color.white))
                .setTitleColor(mContext.getResources().getColor(R.color.black_33))
                .setTextColorCenter(mContext.getResources().getColor(R.color.blue_7d))

                .buildc();

        // The cache is rebuilt only while it is empty. Once filled, it keeps the names from the
        // first call even if CityListBean's data changes later.
        if (CheckUtil.isEmpty(cityList)) {
            for (CityBean.CBean cBean  : CityListBean.getInstance().getData().getList()) {
                List<String> list   = new ArrayList<>();
                for (CityBean.CBean citys     : cBean.getSubCitys()) {
                    list.add(citys.getName());
                }
                cityList.add(list);
            }
        }
        // Provinces come from the singleton and cities from cityList, matched by index, so both
        // must follow the same province order.
        pickerView.setPicker(CityListBean.getInstance().getData().getList(), cityList);
        pickerView.setTitleText("城市选择");
        // Only the province and city indexes are applied, matching the picker's two levels.
        pickerView.setSelectOptions(provinceIndex, cityIndex);
        pickerView.show();
    }
}
