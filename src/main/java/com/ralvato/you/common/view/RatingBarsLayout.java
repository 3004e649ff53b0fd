/*
 * Wraps a star rating bar with a title and a text verdict, keeping the score on a 0 to 10 scale
 * where each star counts two points. setData pushes a stored score into the stars and label. The
 * bar's change listener writes user input back into barNum only after setCanChoose(true), and
 * getRaValue returns that score.
 */
package com.ralvato.you.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvato.you.R;
import com.ralvato.you.utils.CheckUtil;
import com.xl.ratingbar.MyRatingBar;

public class RatingBarsLayout extends RelativeLayout {
    private TextView tv_title_hint;
    private String strHint;
    private MyRatingBar ratingbar;
    private TextView tv_atingbar_num;
    private int barNum = 0;
    private boolean canChoose = false;

    /**
     * Inflates no layout, so every view field stays null; the null checks in setCanChoose and
     * setData cover this case.
     */
    public RatingBarsLayout(Context context) {
        super(context);
    }

    public RatingBarsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.appraise_rating_item, this);

        tv_title_hint = (TextView) findViewById(R.id.tv_title_hint);
        ratingbar = (MyRatingBar) findViewById(R.id.ratingbar);
        tv_atingbar_num = (TextView) findViewById(R.id.tv_atingbar_num);
        ratingbar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(MyRatingBar ratingBar, float RatingCount) {
                if (canChoose) {
                    // The star count is rounded and doubled, so a user-set score is always even:
                    // 3.4 stars gives 3, then 6, which picks the third label. Zero stars gives 0
                    // and leaves the label text unchanged.
                    barNum = Math.round(RatingCount) * 2;
                    if (barNum == 1 || barNum == 2) {
                        tv_atingbar_num.setText("不喜欢");
                    } else if (barNum == 3 || barNum == 4) {
                        tv_atingbar_num.setText("一般般");
                    } else if (barNum == 5 || barNum == 6) {
                        tv_atingbar_num.setText("还不错");
                    } else if (barNum == 7 || barNum == 8) {
                        tv_atingbar_num.setText("很满意");
                    } else if (barNum == 9 || barNum == 10) {
                        tv_atingbar_num.setText("太棒了");
                    }
                }

            }
        });

    }

    public boolean isCanChoose() {
        return canChoose;
    }

    /**
     * Turns both click and touch input on the bar on or off; the listener also checks canChoose,
     * so changes while false never alter barNum.
     */
    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
        if (!CheckUtil.isEmpty(ratingbar)) {
            ratingbar.setmClickable(canChoose);
            ratingbar.setmTouchable(canChoose);
        }
    }

    public void setData(String title, int num) {
        strHint = title;
        if (!CheckUtil.isEmpty(tv_title_hint)) {
            tv_title_hint.setText(title);
        }
        barNum = num;
        if (CheckUtil.isEmpty(ratingbar) || CheckUtil.isEmpty(tv_atingbar_num)) {
            return;
        }
        // Integer division drops odd halves: a score of 7 sets 3 stars yet picks the label shared
        // by 7 and 8. Scores outside 1 to 10 leave the previous label text in place.
        ratingbar.setStar(barNum / 2);
        if (barNum == 1 || barNum == 2) {
            tv_atingbar_num.setText("不喜欢");
        } else if (barNum == 3 || barNum == 4) {
            tv_atingbar_num.setText("一般般");
        } else if (barNum == 5 || barNum == 6) {
            tv_atingbar_num.setText("还不错");
        } else if (barNum == 7 || barNum == 8) {
            tv_atingbar_num.setText("很满意");
        } else if (barNum == 9 || barNum == 10) {
            tv_atingbar_num.setText("太棒了");
        }
    }

    public MyRatingBar getRatBar() {
        return ratingbar;
    }

    public int getRaValue() {
        return barNum;
    }
}
