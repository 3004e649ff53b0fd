/*
 * Binds ZhyaqActivity's views in the ButterKnife style: the constructor finds the three
 * SZListItem3 rows and the back view under source, stores the rows in the target's fields and
 * routes clicks of all four views to target.onClick through DebouncingOnClickListener. The clicked
 * views are kept in fields so unbind can detach their listeners, after which it clears the
 * target's fields; unbind may run only once.
 */
package com.ralvato.you.view.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;
import com.sz.widget.SZListItem3;

public class ZhyaqActivity_ViewBinding implements Unbinder {
  private ZhyaqActivity target;

  private View ssiPhoneCodeClick;

  private View ssiChangePwdClick;

  private View zxzhClick;

  private View backsClick;

  @UiThread
  public ZhyaqActivity_ViewBinding(ZhyaqActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhyaqActivity_ViewBinding(final ZhyaqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent; castView does the
    // same when the view is not an SZListItem3.
    view = Utils.findRequiredView(source, R.id.ssi_phone_code, "field 'ssiPhoneCode' and method 'onClick'");
    target.ssiPhoneCode = Utils.castView(view, R.id.ssi_phone_code, "field 'ssiPhoneCode'", SZListItem3.class);
    ssiPhoneCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ssi_change_pwd, "field 'ssi_change_pwd' and method 'onClick'");
    target.ssi_change_pwd = Utils.castView(view, R.id.ssi_change_pwd, "field 'ssi_change_pwd'", SZListItem3.class);
    ssiChangePwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxzh, "field 'zxzh' and method 'onClick'");
    target.zxzh = Utils.castView(view, R.id.zxzh, "field 'zxzh'", SZListItem3.class);
    zxzhClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is only given a click listener and is not stored in any target field.
    view = Utils.findRequiredView(source, R.id.backs, "method 'onClick'");
    backsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhyaqActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ssiPhoneCode = null;
    target.ssi_change_pwd = null;
    target.zxzh = null;

    ssiPhoneCodeClick.setOnClickListener(null);
    ssiPhoneCodeClick = null;
    ssiChangePwdClick.setOnClickListener(null);
    ssiChangePwdClick = null;
    zxzhClick.setOnClickListener(null);
    zxzhClick = null;
    backsClick.setOnClickListener(null);
    backsClick = null;
  }
}
