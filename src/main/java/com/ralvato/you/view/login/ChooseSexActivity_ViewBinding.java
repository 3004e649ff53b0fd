/*
 * Connects ChooseSexActivity's fields to views found by id in the activity's decor view, and
 * routes clicks on its four tappable ids to the activity's onClick. The constructor must run
 * before any of those fields are used. unbind reverses the work by nulling the fields, detaching
 * the listeners and dropping the target, and it may be called only once.
 */
package com.ralvato.you.view.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvato.you.R;

public class ChooseSexActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null as a sign that it has already
     * run.
     */
    private ChooseSexActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners; views that only fill
     * fields need no listener and are not stored here.
     */
    private View view7f0905cc;
    private View view7f0900d4;
    private View view7f090451;
    private View view7f09046a;

    @UiThread
    public ChooseSexActivity_ViewBinding(ChooseSexActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseSexActivity_ViewBinding(final ChooseSexActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
        view7f0905cc = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so onClick sees one tap at a time
        // even when the user double-taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.nanTv = Utils.findRequiredViewAsType(source, R.id.nan_tv, "field 'nanTv'", TextView.class);
        target.bt_sg_man = Utils.findRequiredViewAsType(source, R.id.bt_sg_man, "field 'bt_sg_man'", ImageView.class);
        target.bt_sg_gril = Utils.findRequiredViewAsType(source, R.id.bt_sg_gril, "field 'bt_sg_gril'", ImageView.class);
        target.nvTv = Utils.findRequiredViewAsType(source, R.id.nv_tv, "field 'nvTv'", TextView.class);
        // backss, nanll and nvll are bound only for clicks; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.backss, "method 'onClick'");
        view7f0900d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nanll, "method 'onClick'");
        view7f090451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nvll, "method 'onClick'");
        view7f09046a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseSexActivity target = this.target;
        // A second unbind throws instead of repeating the teardown.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sure = null;
        target.nanTv = null;
        target.bt_sg_man = null;
        target.bt_sg_gril = null;
        target.nvTv = null;

        // Each listener is cleared so the view no longer holds the activity through the anonymous
        // listener.
        view7f0905cc.setOnClickListener(null);
        view7f0905cc = null;
        view7f0900d4.setOnClickListener(null);
        view7f0900d4 = null;
        view7f090451.setOnClickListener(null);
        view7f090451 = null;
        view7f09046a.setOnClickListener(null);
        view7f09046a = null;
    }
}
