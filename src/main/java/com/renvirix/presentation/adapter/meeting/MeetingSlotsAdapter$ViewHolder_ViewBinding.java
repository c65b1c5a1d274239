/*
 * Connects MeetingSlotsAdapter.ViewHolder to its row: the constructor finds the view with id
 * cb_slot, requires it to be a ManualCheckBox and stores it in cbSlot, and unbind clears both
 * references.
 */
package com.renvirix.presentation.adapter.meeting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.presentation.view.ManualCheckBox;

// Butter Knife finds this class by name at runtime.
public final class MeetingSlotsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MeetingSlotsAdapter.ViewHolder target;

    public MeetingSlotsAdapter$ViewHolder_ViewBinding(MeetingSlotsAdapter.ViewHolder target, View view) {
        this.target = target;
        target.cbSlot = Utils.findRequiredViewAsType(
                view,
                R.id.cb_slot,
                "field 'cbSlot'",
                ManualCheckBox.class
        );
    }

    @Override
    public void unbind() {
        MeetingSlotsAdapter.ViewHolder target = this.target;
        // The first unbind sets target to null, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.cbSlot = null;
    }
}
