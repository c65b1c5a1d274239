/*
 * Binds an OrganizationInfoFragment's view fields from its layout with ButterKnife and routes the
 * accept check box and the continue button to the fragment's handlers. The constructor fills the
 * fields and attaches the listeners. unbind nulls those fields, detaches the listeners and may run
 * only once per binding.
 */
package com.renvirix.presentation.screen.registration.steps.organizationinfo;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class OrganizationInfoFragment_ViewBinding implements Unbinder {
    private OrganizationInfoFragment target;

    /**
     * These are kept apart from the fragment's fields so unbind can still remove the listeners
     * after it has nulled those fields.
     */
    private View cbAcceptInfoView;
    private View btnContinueView;

    public OrganizationInfoFragment_ViewBinding(final OrganizationInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has another type, so a layout mismatch fails here at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPostCodeCity = Utils.findRequiredViewAsType(source, R.id.tv_postcode_city, "field 'tvPostCodeCity'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_accept_info, "field 'cbAcceptInfo' and method 'onAcceptInfoCheckChanged'");
        target.cbAcceptInfo = Utils.castView(view, R.id.cb_accept_info, "field 'cbAcceptInfo'", CheckBox.class);
        cbAcceptInfoView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Only the new checked state is passed on; the button argument is dropped.
                target.onAcceptInfoCheckChanged(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        btnContinueView = view;
        // ButterKnife's debouncing listener ignores further clicks until its re-enable post runs
        // on the main thread, so two quick taps call onContinueClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrganizationInfoFragment target = this.target;
        // A second call finds target already null and throws before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvPostCodeCity = null;
        target.tvCountry = null;
        target.cbAcceptInfo = null;
        target.btnContinue = null;

        ((CompoundButton) cbAcceptInfoView).setOnCheckedChangeListener(null);
        cbAcceptInfoView = null;
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
    }
}
