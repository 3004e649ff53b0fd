/*
 * Builds and drives a shared title bar for activities. initHead looks up the header views by id
 * once and wires the back area to onTitleBackClick. After that, the setters change the title text
 * and color, the right-hand label, icon and click listener, the divider line and the bar's
 * visibility. Those setters assume initHead has already run, because the view fields start as null
 * and are only filled in there. The right-hand listener is attached only when PerUtil does not
 * report a tourist login.
 */
package com.ralvato.you.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.you.R;
import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.PerUtil;

/*
 * 顶部抽取
 */
public abstract class BaseHeadActivity extends WMBaseActivity {

    private ImageView img_back = null;

    private LinearLayout lhead_title = null;

    private TextView tv_head_title = null;

    private TextView tv_righttitle = null;

    private ImageView img_more_option = null;

    protected LinearLayout ll_more_option = null;

    public static final String INTENT_MY_DINAMIC_ID = "INTENT_MY_DINAMIC_ID";
    public static final String INTENT_MY_DINAMIC_NAME = "INTENT_MY_DINAMIC_NAME";
    public static final String INTENT_IS_MY_DINAMIC = "INTENT_IS_MY_DINAMIC";

    protected LinearLayout ll_back = null;

    protected View ll_head_line;

    /**
     * Hiding keeps the button's space (INVISIBLE) and removes its click listener. Showing it again
     * reattaches the listener that calls onTitleBackClick.
     */
    protected void showBackButton(boolean show) {
        ll_back.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (!show) {
            ll_back.setOnClickListener(null);
        } else {
            ll_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onTitleBackClick();
                }
            });
        }
    }

    public LinearLayout getLinearLayout() {
        return lhead_title;
    }

    /**
     * This two-argument overload has an empty body, so calling it changes nothing on screen.
     */
    public void setHeadColor(int left, int right) {
    }

    public void setHeadColor(int colorRes) {
        // colorRes is a color resource id, which is resolved through getResources().getColor; it
        // is not a raw ARGB value.
        tv_head_title.setTextColor(getResources().getColor(colorRes));
    }

    public void setHeadTitleShow(boolean isShow) {
        // GONE removes the whole bar from layout, so the content below moves up into its space.
        lhead_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    public void setTitleBarBg() {
        lhead_title.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void initHead() {

        // lhead_title doubles as the "already initialized" flag, so later calls such as the one
        // from initHead(String, int) skip all the lookups.
        if (lhead_title == null) {
            lhead_title = (LinearLayout) findViewById(R.id.lhead_title);
            img_back = (ImageView) findViewById(R.id.img_back);
            tv_head_title = (TextView) findViewById(R.id.tv_head_title);
            img_more_option = (ImageView) findViewById(R.id.img_more_option);
            tv_righttitle = (TextView) findViewById(R.id.tv_righttitle);
            ll_more_option = (LinearLayout) findViewById(R.id.ll_more_option);
            ll_back = (LinearLayout) findViewById(R.id.ll_back);
            ll_head_line = findViewById(R.id.ll_head_line);
            // Some layouts may have no ll_back; this guard keeps initHead from throwing there,
            // although showBackButton still expects the view to exist.
            if (ll_back != null) {
                ll_back.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onTitleBackClick();
                    }
                });
            }
        }
    }

    public void setLeftImgWhite() {
        img_back.setImageResource(R.mipmap.icon_title_back_white);
    }

    public void initHead(String title, int resId) {
        initHead();
        // An empty or null title hides the title view. setTitle(String) later sets text but never
        // makes it visible again.
        if (CheckUtil.isEmpty(title)) {
            tv_head_title.setVisibility(View.GONE);
        } else {
            tv_head_title.setText(title);
        }

        // Only ids of 1 or more count as an icon. For example, initHead("Home", 0) hides
        // img_more_option.
        if (resId >= 1) {
            img_more_option.setImageResource(resId);
        } else {
            img_more_option.setVisibility(View.GONE);
        }

    }

    public void setRightButtonListener(View.OnClickListener onClickListener) {
        //会员先
        if (!PerUtil.IsTouristLogin(this)) {
            // For a tourist login nothing is attached here, so ll_more_option keeps whatever
            // listener it had before, if any.
            ll_more_option.setOnClickListener(onClickListener);
        }
    }

    public void setRightTitle(String title) {
        // Unlike the title, a non-empty right label is also set VISIBLE, so this can re-show a
        // label that an earlier empty call hid.
        if (CheckUtil.isEmpty(title)) {
            tv_righttitle.setVisibility(View.GONE);
        } else {
            tv_righttitle.setText(title);
            tv_righttitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int id) {
        // The string resource is resolved here and passed through setTitle(String), so an empty
        // resource leaves the current title unchanged.
        String title = getString(id);
        setTitle(title);
    }

    public void setTitle(String title) {
        // Empty or null titles are ignored: the previous text stays and visibility is not touched.
        if (!CheckUtil.isEmpty(title)) {
            tv_head_title.setText(title);
        }
    }

    public void setLineShow(boolean b) {
        // INVISIBLE keeps the divider's height in layout, while setLineGone below collapses it
        // with GONE.
        ll_head_line.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLineGone(boolean b) {
        ll_head_line.setVisibility(b ? View.VISIBLE : View.GONE);
    }


}
