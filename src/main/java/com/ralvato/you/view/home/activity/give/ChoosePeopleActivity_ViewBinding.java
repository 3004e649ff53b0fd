/*
 * Binds the views of ChoosePeopleActivity's layout to its fields and routes six clickable views to
 * its single onViewClicked handler, then undoes both on unbind. The constructor looks up each view
 * by id under a root view and casts it to the field's type; a view missing from the layout makes
 * the lookup throw, with the quoted description in the message. Views that carry a listener are
 * also kept in private fields, so unbind can detach their listeners after the activity's fields
 * are nulled. Unbind works once per instance; a second call throws.
 */
package com.ralvato.you.view.home.activity.give;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;
import com.coorchice.library.SuperTextView;
import com.jaygoo.widget.RangeSeekBar;

public class ChoosePeopleActivity_ViewBinding implements Unbinder {
  private ChoosePeopleActivity target;

  /**
   * Keeping the listener views here matters because backs, clear and sure have no field on the
   * target, and unbind must reach all six to clear their listeners.
   */
  private View alcViewRef;

  private View ncitysViewRef;

  private View zdrangeViewRef;

  private View backsViewRef;

  private View clearViewRef;

  private View sureViewRef;

  @UiThread
  public ChoosePeopleActivity_ViewBinding(ChoosePeopleActivity target) {
    // The window's decor view is used as root, so every id is searched across the whole activity
    // window; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePeopleActivity_ViewBinding(final ChoosePeopleActivity target, View source) {
    this.target = target;

    View view;
    target.hotcityrl = Utils.findRequiredViewAsType(source, R.id.hotcityrl, "field 'hotcityrl'", RecyclerView.class);
    target.qwdxrl = Utils.findRequiredViewAsType(source, R.id.qwdxrl, "field 'qwdxrl'", RecyclerView.class);
    target.yhhyrl = Utils.findRequiredViewAsType(source, R.id.yhhyrl, "field 'yhhyrl'", RecyclerView.class);
    // allcity is both a bound field and a click source, so the raw view is fetched once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.allcity, "field 'allcity' and method 'onViewClicked'");
    target.allcity = Utils.castView(view, R.id.allcity, "field 'allcity'", TextView.class);
    alcViewRef = view;
    // All six listeners forward to the same onViewClicked, which has to tell the sources apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbRange = Utils.findRequiredViewAsType(source, R.id.sb_range, "field 'sbRange'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.nowcity, "field 'nowcity' and method 'onViewClicked'");
    target.nowcity = Utils.castView(view, R.id.nowcity, "field 'nowcity'", SuperTextView.class);
    ncitysViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selecity = Utils.findRequiredViewAsType(source, R.id.selecity, "field 'selecity'", SuperTextView.class);
    target.swichll = Utils.findRequiredViewAsType(source, R.id.swichll, "field 'swichll'", LinearLayout.class);
    target.sw_button = Utils.findRequiredViewAsType(source, R.id.sw_button, "field 'sw_button'", Switch.class);
    view = Utils.findRequiredView(source, R.id.zdrange, "field 'zdrange' and method 'onViewClicked'");
    // zdrange is stored as a plain View, so no cast step is needed.
    target.zdrange = view;
    zdrangeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.age_text = Utils.findRequiredViewAsType(source, R.id.age_text, "field 'age_text'", TextView.class);
    target.lxg_text = Utils.findRequiredViewAsType(source, R.id.lxg_text, "field 'lxg_text'", TextView.class);
    // backs, clear and sure are click-only: the description names just the method, and no target
    // field receives them.
    view = Utils.findRequiredView(source, R.id.backs, "method 'onViewClicked'");
    backsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    clearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureViewRef = view;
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
    ChoosePeopleActivity target = this.target;
    // A null target marks an already-unbound instance; clearing it before anything else makes a
    // repeat call fail at once instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotcityrl = null;
    target.qwdxrl = null;
    target.yhhyrl = null;
    target.allcity = null;
    target.sbRange = null;
    target.nowcity = null;
    target.selecity = null;
    target.swichll = null;
    target.sw_button = null;
    target.zdrange = null;
    target.age_text = null;
    target.lxg_text = null;

    // Removing the listeners drops the anonymous classes, which capture the activity, so the views
    // no longer hold a path back to it.
    alcViewRef.setOnClickListener(null);
    alcViewRef = null;
    ncitysViewRef.setOnClickListener(null);
    ncitysViewRef = null;
    zdrangeViewRef.setOnClickListener(null);
    zdrangeViewRef = null;
    backsViewRef.setOnClickListener(null);
    backsViewRef = null;
    clearViewRef.setOnClickListener(null);
    clearViewRef = null;
    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
  }
}
