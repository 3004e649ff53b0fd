/*
 * Fragment version of the title bar. initHead looks up the header views with v.findViewById, then
 * fills in the title and the right-hand icon. The other setters act on those views and need
 * initHead to have run first, since every view field starts as null. Unlike the activity version,
 * this class binds no listener to the back area.
 */
package com.ralvato.you.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvato.you.R;
import com.ralvato.you.utils.CheckUtil;

public abstract class BaseHeadFragment extends WMBaseFragment {

    private ImageView img_back = null;

    private TextView tv_head_title = null;

    private TextView tv_righttitle = null;

    private ImageView img_more_option = null;

    private LinearLayout ll_more_option = null;

    private LinearLayout ll_back = null;

    protected View ll_head_line;

    /**
     * There is no "already initialized" check, so every call repeats all the lookups and
     * overwrites the fields.
     */
    protected void initHead(String title, int resId) {
        img_back = (ImageView) v.findViewById(R.id.img_back);
        ll_back = (LinearLayout) v.findViewById(R.id.ll_back);
        tv_head_title = (TextView) v.findViewById(R.id.tv_head_title);
        img_more_option = (ImageView) v.findViewById(R.id.img_more_option);
        ll_more_option = (LinearLayout) v.findViewById(R.id.ll_more_option);
        tv_righttitle = (TextView) v.findViewById(R.id.tv_righttitle);
        ll_head_line = v.findViewById(R.id.ll_head_line);
        if (CheckUtil.isEmpty(title)) {
            tv_head_title.setVisibility(View.GONE);
        } else {
            tv_head_title.setText(title);
        }

        // Here 0 also passes and is handed to setImageResource. Only a negative id such as -1
        // hides the icon.
        if (resId >= 0) {
            img_more_option.setImageResource(resId);
        } else {
            img_more_option.setVisibility(View.GONE);
        }

    }

    public void setRightButtonListener(View.OnClickListener onClickListener) {
        // There is no tourist-login check in the fragment, so the listener is always attached.
        ll_more_option.setOnClickListener(onClickListener);
    }

    protected void showBackButton(boolean show) {
        // Only visibility changes; this class never wires clicks on the back area.
        ll_back.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setHeadColor(int colorRes) {
        tv_head_title.setTextColor(getResources().getColor(colorRes));
    }

    public void setTitle(int id) {
        // The id is resolved to a string, and empty results then fall through to the no-op case in
        // setTitle(String).
        String title = getString(id);
        setTitle(title);
    }

    public void setTitle(String title) {
        // Empty or null titles leave the existing text and visibility as they were.
        if (!CheckUtil.isEmpty(title)) {
            tv_head_title.setText(title);
        }
    }

    public void setRightTitle(String title) {
        // A non-empty label is also made VISIBLE, which undoes an earlier hide by an empty call.
        if (CheckUtil.isEmpty(title)) {
            tv_righttitle.setVisibility(View.GONE);
        } else {
            tv_righttitle.setText(title);
            tv_righttitle.setVisibility(View.VISIBLE);
        }
    }

    public void setLineShow(boolean b) {
        // INVISIBLE keeps the line's space, so the layout below does not shift.
        ll_head_line.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

}
