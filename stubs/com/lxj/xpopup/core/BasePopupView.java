/**
 * Stand-in for XPopup's BasePopupView (not served). A popup is a full-window FrameLayout that
 * holds one content frame: show() inflates getImplLayoutId() into that frame and calls onCreate()
 * (first show only), adds the popup on top of android.R.id.content of the activity its Context
 * belongs to, then calls onShow(). dismiss() removes it again and calls onDismiss(). A tap outside
 * the content or the back key dismisses it when the Builder's options allow; the area around the
 * content is dimmed when hasShadowBg is set. Views of the popup are found with findViewById.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {

    private static final String TAG = "XPopup";
    private static final int SHADOW_COLOR = 0x7F000000;
    private static final float POPUP_Z = 1000f;

    /** Options set by XPopup.Builder; defaults apply when the popup is shown without a Builder. */
    public PopupInfo popupInfo;

    private final ContentFrame contentFrame;
    private boolean created;
    private boolean showing;
    private boolean touchStartedOutside;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentFrame = new ContentFrame(context);
        addView(contentFrame, createContentLayoutParams());
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOutlineProvider(null); // keep the raised Z without drawing a shadow
    }

    /** Where the content frame sits in the popup; subclasses choose. */
    FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
    }

    /** Layout resource inflated into the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup first shows. */
    protected void onCreate() {
    }

    /** Called each time the popup has been put on screen. */
    protected void onShow() {
    }

    /** Called each time the popup has been taken off screen. */
    protected void onDismiss() {
    }

    /** Upper bound of the content height in px; 0 means none. */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** The frame that holds the inflated content. */
    public ViewGroup getPopupContentView() {
        return contentFrame;
    }

    public boolean isShow() {
        return showing;
    }

    /** Puts the popup over its activity. */
    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "no running activity to show " + getClass().getName() + " in");
            return this;
        }
        ViewGroup host = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) LayoutInflater.from(getContext()).inflate(layoutId, contentFrame, true);
            onCreate();
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        setTranslationZ(POPUP_Z);
        host.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (popupInfo.autoOpenSoftInput) openSoftInput();
        onShow();
        return this;
    }

    /** Takes the popup off screen. */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        hideSoftInput();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showing) { // the activity went away while the popup was up
            showing = false;
            onDismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()
                    && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Touches that no child took: a tap outside the content may dismiss; none reach the activity. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartedOutside = !isInsideContent(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (touchStartedOutside && !isInsideContent(event.getX(), event.getY())
                        && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                touchStartedOutside = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchStartedOutside = false;
                break;
            default:
                break;
        }
        return true;
    }

    boolean isInsideContent(float x, float y) {
        View c = contentFrame;
        float left = c.getLeft() + c.getTranslationX();
        float top = c.getTop() + c.getTranslationY();
        return x >= left && x < left + c.getWidth() && y >= top && y < top + c.getHeight();
    }

    private void openSoftInput() {
        final EditText editText = findFirstEditText(contentFrame);
        if (editText == null) return;
        editText.requestFocus();
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    private void hideSoftInput() {
        if (getWindowToken() == null) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText && view.getVisibility() == VISIBLE) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity of the popup's Context, else the app's top activity. */
    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        try {
            return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        } catch (Throwable t) {
            return null;
        }
    }

    /** Holds the inflated content and keeps it within getMaxHeight(). */
    private final class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxHeight = getMaxHeight();
            if (maxHeight > 0) {
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                int size = MeasureSpec.getSize(heightMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                            mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
