/*
 * Form row that shows its value in the same slot either as an editable field or as read-only text.
 * The constructor reads the listItem attributes, then initView binds the children, applies title
 * style, hint, tip and divider, and lets switchInputType show exactly one of the two value views
 * according to isInPut. Setters change the input rules, line count, hint and text, and getTText
 * reads back the trimmed content of whichever view is showing.
 */
package com.sz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvato.you.utils.CheckUtil;
import com.ralvato.you.utils.TextUtil;

/**
 * @explain 自定义布局
 *
 */
public class SZListItem extends RelativeLayout {
    private TextView tv_title,tv_content;
    private TextView tv_tip;
    private ImageView iv_right;
    private EditText et_content = null;
    private View view_line;
    String title;
    String hiddenText;
    String tipText;
    boolean line;
    boolean isInPut = true;
    private boolean titlebold = true;

    public SZListItem(Context context) {
        this(context, null);
    }

    public SZListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list_item, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.listItem, 0, 0);
        try {
            title = a.getString(R.styleable.listItem_title);
            hiddenText = a.getString(R.styleable.listItem_hiddenText);
            tipText = a.getString(R.styleable.listItem_tipText);
            line = a.getBoolean(R.styleable.listItem_line, true);
            isInPut = a.getBoolean(R.styleable.listItem_isInput, true);
            // The title is bold unless the XML sets titlebold to false.
            titlebold = a.getBoolean(R.styleable.listItem_titlebold, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
        initView();
    }

    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_content = (EditText) findViewById(R.id.et_content);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        view_line = findViewById(R.id.view_line);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_title.setTypeface(Typeface.defaultFromStyle(titlebold ? Typeface.BOLD
                : Typeface.NORMAL));
        tv_title.setText(title);
        et_content.setHint(hiddenText);
        // The same hiddenText is the edit field's hint and the read-only view's starting text, so
        // read-only mode shows it as a placeholder.
        tv_content.setText(hiddenText);
        // Single-line by default; setEdLine switches this off.
        et_content.setSingleLine(true);
        // Without tipText the tip is blank, the right arrow shows and the cursor is hidden; with
        // tipText the arrow is hidden and the cursor shown.
        if (TextUtils.isEmpty(tipText)) {
            tv_tip.setText("");
            iv_right.setVisibility(View.VISIBLE);
            et_content.setCursorVisible(false);

        } else {
            // A tipText of "0" still hides the arrow and shows the cursor but leaves the tip label
            // blank.
            if(tipText.equals("0")){
                tv_tip.setText("");
            }else{
                tv_tip.setText(tipText);
            }
            iv_right.setVisibility(View.GONE);
            et_content.setCursorVisible(true);
        }
        if (line) {
            view_line.setVisibility(View.VISIBLE);
        } else {
            view_line.setVisibility(View.GONE);
        }
        switchInputType();
    }

    public void switchInputType(){
        if(isInPut){
            tv_content.setVisibility(View.GONE);
            et_content.setVisibility(View.VISIBLE);
        }else{
            tv_content.setVisibility(View.VISIBLE);
            et_content.setVisibility(View.GONE);
        }
    }
    
    
    /**
     * Same as the edit row: decimal input, and a toast with tipmsg on editor action ids 0, 3 or 6
     * when TextUtil.isNumeric accepts the text.
     */
    public void setInputNum(final String tipmsg) {
    	et_content.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);
    	et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == 0 || actionId == 3||6==actionId) {
					if(TextUtil.isNumeric(et_content.getText().toString())){
					      Toast.makeText(et_content.getContext(), tipmsg, Toast.LENGTH_SHORT).show();
					}
		        }
				return false;
			}
    		
    	});
    }
    
    public boolean isInPut() {
		return isInPut;
	}

	public void setInPut(boolean isInPut) {
		this.isInPut = isInPut;
		switchInputType();
	}

	/**
	 * Phone keyboard with only the digits 0 to 9 accepted.
	 */
	public void setEtInputType(){
		if(et_content!=null){
			et_content.setInputType(InputType.TYPE_CLASS_PHONE );
			et_content.setKeyListener(DigitsKeyListener.getInstance("0123456789")); 
		}
	}
	
	public void setEdLine(int iline){
		if(et_content!=null){
			et_content.setSingleLine(false);
			et_content.setLines(iline);
		}
	}

    public void setHiddenText(String hint){
        if(et_content!=null)
            et_content.setHint(hint);
    }
	public String getEditText() {
            return et_content.getText().toString().trim();
	}
	/**
	 * Same parsing as getEditText plus IsNumber: "42" gives 42, anything non-digit or empty gives
	 * 0, and digits past int range make parseInt throw.
	 */
	public int getEditTextInt() {
            String str= et_content.getText().toString().trim();
            if(str==null||str==""||!IsNumber(str)){
                return 0;
            }
            return Integer.parseInt(str);
	}
	public void setEdText(String str) {
        switchInputType();
        et_content.setText(str);
	}

    /**
     * Returns early when CheckUtil.isEmpty(str), keeping the old text and color. Otherwise it
     * reapplies visibility from isInPut without switching to read-only mode, then sets the text in
     * black_66 even if that view is hidden.
     */
    public void setTText(String str) {
        if(CheckUtil.isEmpty(str)){
            return;
        }
        switchInputType();
        tv_content.setText(str);
        tv_content.setTextColor(getResources().getColor(R.color.black_66));

    }

    public String getTText() {
        // Reads whichever view is visible, so in input mode the edit field's text is returned.
        if(tv_content.getVisibility()==VISIBLE){
            return tv_content.getText().toString().trim();
        }
        return et_content.getText().toString().trim();
    }

    /**
     * Only ASCII digits pass; null, empty, signs and points give false.
     */
    public static boolean IsNumber(String number) {// 判断是否是数字
		if (number == null || number.length() <= 0) {
			return false;
		}
		
		for (int i = 0; i < number.length(); i++) {
			char c = number.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}

}
