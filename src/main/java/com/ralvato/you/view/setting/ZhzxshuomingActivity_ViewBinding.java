package com.ralvato.you.view.setting;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;

/**
 * Binds the agreement check box and sends the three clicks (agreement link, back, next) to
 * onViewClicked. Each clicked view is kept so unbind can detach its listener.
 */
public class ZhzxshuomingActivity_ViewBinding implements Unbinder {
  private ZhzxshuomingActivity target;

  private View zxxytvClick;

  private View backsClick;

  private View nextClick;

  @UiThread
  public ZhzxshuomingActivity_ViewBinding(ZhzxshuomingActivity target) {
    // Views are looked up in the window's decor view, so the content view must be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhzxshuomingActivity_ViewBinding(final ZhzxshuomingActivity target, View source) {
    this.target = target;

    View view;
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zxxytv, "method 'onViewClicked'");
    zxxytvClick = view;
    // Debouncing drops further clicks until the next frame, so a double tap on next cannot open
    // two captcha dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backs, "method 'onViewClicked'");
    backsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhzxshuomingActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;

    zxxytvClick.setOnClickListener(null);
    zxxytvClick = null;
    backsClick.setOnClickListener(null);
    backsClick = null;
    nextClick.setOnClickListener(null);
    nextClick = null;
  }
}
