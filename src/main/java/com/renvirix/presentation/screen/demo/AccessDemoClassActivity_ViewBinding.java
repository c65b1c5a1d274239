/*
 * Assigns the activity's progress and root FrameLayouts by id and clears them again on unbind.
 * Each lookup throws when its view is missing or is of another type.
 */
package com.renvirix.presentation.screen.demo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class AccessDemoClassActivity_ViewBinding implements Unbinder {
    private AccessDemoClassActivity target;

    public AccessDemoClassActivity_ViewBinding(AccessDemoClassActivity target) {
        // The decor view covers the whole window, so the content must already be set, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AccessDemoClassActivity_ViewBinding(AccessDemoClassActivity target, View source) {
        this.target = target;

        target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AccessDemoClassActivity target = this.target;
        // Only one unbind is allowed: the first call clears target, and a second one throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flProgress = null;
        target.flRoot = null;
    }
}
