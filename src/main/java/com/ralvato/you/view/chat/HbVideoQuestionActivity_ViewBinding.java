/*
 * Connects HbVideoQuestionActivity to its layout. The constructor finds five views by id and
 * stores them in the activity's fields, then routes clicks on six views to onViewClicked through
 * debouncing listeners. unbind undoes both, and it can run only once per binding.
 */
package com.ralvato.you.view.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;

public class HbVideoQuestionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which also marks the binding as cleared.
     */
    private HbVideoQuestionActivity target;

    /**
     * These six fields keep each clickable view so unbind can remove its listener.
     */
    private View view7f0902aa;
    private View view7f0905de;
    private View view7f0905d6;
    private View view7f0905df;
    private View view7f0905dd;
    private View view7f09010e;

    @UiThread
    public HbVideoQuestionActivity_ViewBinding(HbVideoQuestionActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after setContentView has
        // placed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HbVideoQuestionActivity_ViewBinding(final HbVideoQuestionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.kltext = Utils.findRequiredViewAsType(source, R.id.kltext, "field 'kltext'", TextView.class);
        target.dztext = Utils.findRequiredViewAsType(source, R.id.dztext, "field 'dztext'", TextView.class);
        target.zxhtext = Utils.findRequiredViewAsType(source, R.id.zxhtext, "field 'zxhtext'", TextView.class);
        target.hbtext = Utils.findRequiredViewAsType(source, R.id.hbtext, "field 'hbtext'", TextView.class);
        target.uodate = Utils.findRequiredViewAsType(source, R.id.uodate, "field 'uodate'", ImageView.class);
        // Each clickable view is found, kept in its field and given a listener that passes the
        // clicked view on, so onViewClicked can switch on its id.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view7f0902aa = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sz_addc_kl_type, "method 'onViewClicked'");
        view7f0905de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sz_addc_dz_type, "method 'onViewClicked'");
        view7f0905d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sz_addc_zxh_type, "method 'onViewClicked'");
        view7f0905df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sz_addc_hb_type, "method 'onViewClicked'");
        view7f0905dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnfb, "method 'onViewClicked'");
        view7f09010e = view;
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
        HbVideoQuestionActivity target = this.target;
        // A second call throws, because the first one sets target to null just below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.kltext = null;
        target.dztext = null;
        target.zxhtext = null;
        target.hbtext = null;
        target.uodate = null;

        // Removing each listener stops the views from holding the listener, which refers back to
        // the activity.
        view7f0902aa.setOnClickListener(null);
        view7f0902aa = null;
        view7f0905de.setOnClickListener(null);
        view7f0905de = null;
        view7f0905d6.setOnClickListener(null);
        view7f0905d6 = null;
        view7f0905df.setOnClickListener(null);
        view7f0905df = null;
        view7f0905dd.setOnClickListener(null);
        view7f0905dd = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
