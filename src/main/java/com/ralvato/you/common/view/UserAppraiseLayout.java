/*
 * Groups five RatingBarsLayout rows, in the fixed order ratingbar0 to ratingbar4, into an
 * appraisal panel. setAppraise labels each row from WMConfig's male or female label array at the
 * same index, loads the five values and pushes the current canChoose flag into every row, so
 * setCanChoose alone only takes effect on the next setAppraise call. The getters read the rows
 * back, either one raw value at a time or as doubled string scores in a UserAppraiseBean.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralvato.you.R;
import com.ralvato.you.base.WMConfig;
import com.ralvato.you.bean.UserAppraiseBean;

import java.util.ArrayList;
import java.util.List;

public class UserAppraiseLayout extends LinearLayout {
    /**
     * One bean reused by every getAppraiseBean call, so a reference returned earlier also sees the
     * scores written by later calls.
     */
    private UserAppraiseBean appraiseBean = new UserAppraiseBean();
    private List<RatingBarsLayout> ratingBars = new ArrayList<>();
    private boolean canChoose = false;
    /**
     * Adds no rows, so ratingBars stays empty and any setAppraise or getter call throws
     * IndexOutOfBoundsException; only the attribute-set constructor fills the list.
     */
    public UserAppraiseLayout(Context context) {
        super(context);
    }

    public UserAppraiseLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.appraise_layout,this);
        ratingBars.add((RatingBarsLayout) findViewById(R.id.ratingbar0));
        ratingBars.add((RatingBarsLayout) findViewById(R.id.ratingbar1));
        ratingBars.add((RatingBarsLayout) findViewById(R.id.ratingbar2));
        ratingBars.add((RatingBarsLayout) findViewById(R.id.ratingbar3));
        ratingBars.add((RatingBarsLayout) findViewById(R.id.ratingbar4));
    }


    public boolean isCanChoose() {
        return canChoose;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

    /**
     * Arguments a to e go to rows 0 to 4 and to label index 0 to 4; isMan picks APPRAISE_VALUE_MAN
     * over APPRAISE_VALUE.
     */
    public void setAppraise(int a, int b, int c, int d, int e, boolean isMan){
        //颜值/真实/靠谱/撒糖/有趣
        ratingBars.get(0).setData(getResources().getString(isMan ? WMConfig.APPRAISE_VALUE_MAN[0]: WMConfig.APPRAISE_VALUE[0]),a);
        ratingBars.get(1).setData(getResources().getString(isMan ? WMConfig.APPRAISE_VALUE_MAN[1]: WMConfig.APPRAISE_VALUE[1]),b);
        ratingBars.get(2).setData(getResources().getString(isMan ? WMConfig.APPRAISE_VALUE_MAN[2]: WMConfig.APPRAISE_VALUE[2]),c);
        ratingBars.get(3).setData(getResources().getString(isMan ? WMConfig.APPRAISE_VALUE_MAN[3]: WMConfig.APPRAISE_VALUE[3]),d);
        ratingBars.get(4).setData(getResources().getString(isMan ? WMConfig.APPRAISE_VALUE_MAN[4]: WMConfig.APPRAISE_VALUE[4]),e);
        ratingBars.get(0).setCanChoose(canChoose);
        ratingBars.get(1).setCanChoose(canChoose);
        ratingBars.get(2).setCanChoose(canChoose);
        ratingBars.get(3).setCanChoose(canChoose);
        ratingBars.get(4).setCanChoose(canChoose);
    }

    /**
     * Each of these five getters returns the row's value when it is positive and 0 for zero or
     * negative values, reading the row twice.
     */
    public int getA() {
        if(ratingBars.get(0).getRaValue()>0){
            return ratingBars.get(0).getRaValue();
        }
        return 0;
    }

    public int getB() {
        if(ratingBars.get(1).getRaValue()>0){
            return ratingBars.get(1).getRaValue();
        }
        return 0;
    }

    public int getC() {
        if(ratingBars.get(2).getRaValue()>0){
            return ratingBars.get(2).getRaValue();
        }
        return 0;
    }

    public int getD() {
        if(ratingBars.get(3).getRaValue()>0){
            return ratingBars.get(3).getRaValue();
        }
        return 0;
    }

    public int getE() {
        if(ratingBars.get(4).getRaValue()>0){
            return ratingBars.get(4).getRaValue();
        }
        return 0;
    }

    /**
     * A row value v above 0 becomes the string of v*2, so 4 gives "8"; 0 or below gives an empty
     * string, marking that score as unset.
     */
    public UserAppraiseBean getAppraiseBean() {
        if(ratingBars.get(0).getRaValue()>0){
            appraiseBean.setFaceScore(""+ratingBars.get(0).getRaValue()*2);
        }else {
            appraiseBean.setFaceScore("");
        }
        if(ratingBars.get(1).getRaValue()>0){
            appraiseBean.setRealScore(""+ratingBars.get(1).getRaValue()*2);
        }else {
            appraiseBean.setRealScore("");
        }
        if(ratingBars.get(2).getRaValue()>0){
            appraiseBean.setFriendlyScore(""+ratingBars.get(2).getRaValue()*2);
        }else {
            appraiseBean.setFriendlyScore("");
        }
        if(ratingBars.get(3).getRaValue()>0){
            appraiseBean.setSugaoScore(""+ratingBars.get(3).getRaValue()*2);
        }else {
            appraiseBean.setSugaoScore("");
        }
        if(ratingBars.get(4).getRaValue()>0){
            appraiseBean.setInterestingScore(""+ratingBars.get(4).getRaValue()*2);
        }else {
            appraiseBean.setInterestingScore("");
        }



        return appraiseBean;
    }

    /**
     * Null or blank input gives 0; other text goes to Float.valueOf, which trims surrounding
     * whitespace, so " 3.5 " gives 3.5, and throws NumberFormatException when the text is not a
     * number.
     */
    public static float getFloat(String val){
        if(val != null && val.trim().length() > 0){
            return Float.valueOf(val);
        }
        return 0;
    }

}
