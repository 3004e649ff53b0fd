/*
 * Connects VipFragment's annotated fields and click handler to views in its inflated layout, and
 * later disconnects them. The constructor fills each field by id and attaches a debounced click
 * listener to the cz view that calls onViewClicked; unbind reverses both. VipFragment gets one
 * from ButterKnife.bind in onCreateView and calls unbind on it in onDestroyView.
 */
package com.ralvato.you.view.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;
import com.jaygoo.widget.RangeSeekBar;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  private View view7f09018b;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // mismatched layout fails at bind time rather than later.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icons, "field 'icon'", ImageView.class)
        ;
    target.chanum = Utils.findRequiredViewAsType(source, R.id.chanum, "field 'chanum'", TextView.class)
        ;
    target.leve1 = Utils.findRequiredViewAsType(source, R.id.leve1, "field 'leve1'", TextView.class)
        ;
    target.sbRange = Utils.findRequiredViewAsType(source, R.id.sb_range, "field 'sbRange'", RangeSeekBar.class)
        ;
    target.leve2 = Utils.findRequiredViewAsType(source, R.id.leve2, "field 'leve2'", TextView.class)
        ;
    target.viptext = Utils.findRequiredViewAsType(source, R.id.viptext, "field 'viptext'", TextView.class)
        ;
    target.yhpj_tv = Utils.findRequiredViewAsType(source, R.id.yhpj_tv, "field 'yhpj_tv'", TextView.class)
        ;
    target.yhjf_tv = Utils.findRequiredViewAsType(source, R.id.yhjf_tv, "field 'yhjf_tv'", TextView.class)
        ;
    target.qttq_tv = Utils.findRequiredViewAsType(source, R.id.qttq_tv, "field 'qttq_tv'", TextView.class)
        ;
    view = Utils.findRequiredView(source, R.id.cz, "method 'onViewClicked'");
    // The clickable view is kept so unbind can remove its listener.
    view7f09018b = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be freed while the fragment object lives on.
    target.icon = null;
    target.chanum = null;
    target.leve1 = null;
    target.sbRange = null;
    target.leve2 = null;
    target.viptext = null;
    target.yhpj_tv = null;
    target.yhjf_tv = null;
    target.qttq_tv = null;

    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
  }
}
