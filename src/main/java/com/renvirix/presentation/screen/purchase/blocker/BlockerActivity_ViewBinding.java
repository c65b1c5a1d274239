/*
 * Binds the blocker screen's title and hint texts and its close icon into the activity, and routes
 * clicks on both the close icon and the OK button to the same skip handler. The two clicked views
 * are also held by this binding so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.renvirix.presentation.screen.purchase.blocker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class BlockerActivity_ViewBinding implements Unbinder {
    private BlockerActivity target;

    /**
     * Kept only so unbind can remove the click listener; btn_ok is never stored on the activity,
     * so btnOkView is its only reference here.
     */
    private View ivCloseView;
    private View btnOkView;

    public BlockerActivity_ViewBinding(BlockerActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BlockerActivity_ViewBinding(final BlockerActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // Looked up untyped first so the same view gets both the field assignment and the
        // listener; the description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onSkipClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener drops a click that arrives before the previous one's re-enable
        // runs on the main thread, so a quick double tap calls onSkipClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClicked();
            }
        });
        // Uses the same handler as the close icon, so either control skips.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSkipClicked'");
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BlockerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;
        target.tvHint = null;
        target.ivClose = null;

        // Listeners are cleared before the references are dropped so the views no longer hold
        // listeners that capture the activity.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
