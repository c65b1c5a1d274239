/*
 * Binds the contact-sales screen: a progress layout, root layout, toolbar, send and ask-tomorrow
 * controls, and two option rows each made of a container, a check box, a label and a separate
 * clickable view. Four views get debounced click listeners that call the activity's send,
 * ask-tomorrow, order-plus and downgrade handlers. The binding keeps its own reference to each of
 * those four views so unbind can detach the listeners after nulling all thirteen activity fields;
 * unbind may run only once.
 */
package com.renvirix.presentation.screen.purchase.contactsales;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class ContactSalesActivity_ViewBinding implements Unbinder {
    private ContactSalesActivity target;

    /**
     * Held only for unbind, which calls setOnClickListener(null) on each; they are non-null from
     * construction until unbind.
     */
    private View btnSendView;
    private View tvAskTomorrowView;
    private View orderPlusButtonView;
    private View downgradeButtonView;

    /**
     * Binds against the window's decor view, which works only after the activity's content view is
     * set.
     */
    public ContactSalesActivity_ViewBinding(ContactSalesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactSalesActivity_ViewBinding(final ContactSalesActivity target, View source) {
        this.target = target;

        View view;
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the Button field and the listener; castView throws if btn_send is
        // not a Button.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables
        // clicking, so a fast double tap sends once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ask_tomorrow, "field 'tvAskTomorrow' and method 'onAskMeTomorrowClicked'");
        target.tvAskTomorrow = Utils.castView(view, R.id.tv_ask_tomorrow, "field 'tvAskTomorrow'", TextView.class);
        tvAskTomorrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAskMeTomorrowClicked();
            }
        });
        // The check box and label are bound without listeners; only the separate button view below
        // reacts to taps in this row.
        target.clOrderPlus = Utils.findRequiredViewAsType(source, R.id.cl_order_plus, "field 'clOrderPlus'", ConstraintLayout.class);
        target.cbOrderPlus = Utils.findRequiredViewAsType(source, R.id.cb_order_plus, "field 'cbOrderPlus'", CheckBox.class);
        target.tvOrderPlus = Utils.findRequiredViewAsType(source, R.id.tv_order_plus, "field 'tvOrderPlus'", TextView.class);
        // No cast: the field keeps the plain View type, so any view class under this id is
        // accepted.
        view = Utils.findRequiredView(source, R.id.view_order_plus_button, "field 'viewOrderPlusButton' and method 'onOrderPlusClicked'");
        target.viewOrderPlusButton = view;
        orderPlusButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderPlusClicked();
            }
        });
        target.clDowngradeToBasic = Utils.findRequiredViewAsType(source, R.id.cl_downgrade_to_basic, "field 'clDowngradeToBasic'", ConstraintLayout.class);
        target.cbDowngradeToBasic = Utils.findRequiredViewAsType(source, R.id.cb_downgrade_to_basic, "field 'cbDowngradeToBasic'", CheckBox.class);
        target.tvDowngradeToBasic = Utils.findRequiredViewAsType(source, R.id.tv_downgrade_to_basic, "field 'tvDowngradeToBasic'", TextView.class);
        // Mirrors the order-plus row; the view is stored both on the activity and in
        // downgradeButtonView for unbind.
        view = Utils.findRequiredView(source, R.id.view_downgrade_to_basic_button, "field 'viewDowngradeToBasic' and method 'onDowngradeToBasicClicked'");
        target.viewDowngradeToBasic = view;
        downgradeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDowngradeToBasicClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ContactSalesActivity target = this.target;
        // Throws on a second call because the first one already cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flProgress = null;
        target.clRoot = null;
        target.toolbar = null;
        target.btnSend = null;
        target.tvAskTomorrow = null;
        target.clOrderPlus = null;
        target.cbOrderPlus = null;
        target.tvOrderPlus = null;
        target.viewOrderPlusButton = null;
        target.clDowngradeToBasic = null;
        target.cbDowngradeToBasic = null;
        target.tvDowngradeToBasic = null;
        target.viewDowngradeToBasic = null;

        // Detaching each listener drops the anonymous class that captures the activity, and only
        // then are the view references released.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        tvAskTomorrowView.setOnClickListener(null);
        tvAskTomorrowView = null;
        orderPlusButtonView.setOnClickListener(null);
        orderPlusButtonView = null;
        downgradeButtonView.setOnClickListener(null);
        downgradeButtonView = null;
    }
}
