/*
 * Labelled text-entry row that inflates a title, an edit field and a divider, and reads the shared
 * listItem attributes in the constructor before initView binds the children. The isInPut flag
 * decides whether the edit field is shown, and switchInputType reapplies it when the flag changes
 * or text is set. Helpers restrict the field to decimal or digit-only input, give it several
 * lines, and read its trimmed content back as a string or an int.
 */
package com.sz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvato.you.utils.DensityUtils;
import com.ralvato.you.utils.TextUtil;

/**
 * @explain 自定义布局
 *
 */
public class EditListItem extends LinearLayout {
    private TextView tv_title;
    private EditText et_content = null;
    private View view_line;
    String title;
    String hiddenText;
    String tipText;
    boolean line;
    boolean isInPut = true;
    
    public EditListItem(Context context) {
        // With null attributes the styled array yields defaults, so the texts start null and the
        // line and input flags start true.
        this(context, null);
    }

    public EditListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.list_edit_item, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.listItem, 0, 0);
        try {
            title = a.getString(R.styleable.listItem_title);
            hiddenText = a.getString(R.styleable.listItem_hiddenText);
            tipText = a.getString(R.styleable.listItem_tipText);
            // Divider and edit field are both shown unless the XML turns them off.
            line = a.getBoolean(R.styleable.listItem_line, true);
            isInPut = a.getBoolean(R.styleable.listItem_isInput, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
        initView();
    }

    /**
     * No-argument overload, not the framework's four-argument one: it gives the edit field 60dp of
     * bottom padding converted to pixels and sets the other three sides to zero.
     */
    public void setPadding(){
        if(et_content!=null)
        	et_content.setPadding(0,0,0,DensityUtils.dip2px(getContext(),60));
    }
    
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_content = (EditText) findViewById(R.id.et_content);
        view_line = findViewById(R.id.view_line);
        tv_title.setText(title);
        et_content.setHint(hiddenText);
        // The cursor is shown only when a tipText attribute is present; the tip text itself is not
        // displayed by this row.
        if (TextUtils.isEmpty(tipText)) {
            et_content.setCursorVisible(false);
        } else {
            et_content.setCursorVisible(true);
        }
        if (line) {
            view_line.setVisibility(View.VISIBLE);
        } else {
        	view_line.setVisibility(View.GONE);
        }
        // Runs last so the field's visibility follows isInPut once the children are bound.
        switchInputType();
    }

    public void switchInputType(){
    	if(isInPut){
    		et_content.setVisibility(View.VISIBLE);
    	}else{
    		et_content.setVisibility(View.GONE);
    	}
    }
    
    
    /**
     * Switches the field to decimal numeric input and shows tipmsg as a toast when an editor
     * action with id 0, 3 or 6 (unspecified, search, done) fires and TextUtil.isNumeric accepts
     * the text; returning false leaves the default action handling in place.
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

	public void setEtInputType(){
		if(et_content!=null){
			// Phone-style keyboard, with the key listener accepting only the characters 0 to 9.
			et_content.setInputType(InputType.TYPE_CLASS_PHONE );
			et_content.setKeyListener(DigitsKeyListener.getInstance("0123456789")); 
		}
	}
	
	public void setEdLine(int iline){
		if(et_content!=null){
			// Turns off single-line mode first so the fixed line count can apply.
			et_content.setSingleLine(false);
			et_content.setLines(iline);
		}
	}
	public String getEditText() {
            return et_content.getText().toString().trim();
	}
	/**
	 * Returns 0 for empty or non-digit text, e.g. "12" gives 12 while "1.5" or "-3" give 0; a
	 * digit string beyond int range passes IsNumber and then parseInt throws
	 * NumberFormatException.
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

    public void setTText(String str) {
        switchInputType();
    }

    /**
     * Returns the same trimmed edit-field text as getEditText.
     */
    public String getTText() {
        return et_content.getText().toString().trim();
    }

    /**
     * Accepts only ASCII digits, with no sign, point or spaces, e.g. "007" is true and "7 " is
     * false; null or empty input gives false.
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
