/*
 * Looks up each view that ConnectedParentViewHolder declares by its resource id in a row view,
 * casts it to the declared type and stores it in the holder's field, and unbind later sets those
 * same fields back to null. The stored target reference marks the binding as live: unbind throws
 * once it is null, so it can run a single time per binding. Every lookup is required, so a layout
 * that lacks any of the twelve ids, or holds one as another view type, fails while this
 * constructor runs rather than on first use.
 */
package com.renvirix.presentation.adapter.parents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;

public class ConnectedParentsAdapter$ConnectedParentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; kept so unbind can clear them, and set to null
     * afterwards to mark the binding as spent.
     */
    private ConnectedParentsAdapter.ConnectedParentViewHolder target;

    public ConnectedParentsAdapter$ConnectedParentViewHolder_ViewBinding(
            ConnectedParentsAdapter.ConnectedParentViewHolder target,
            View view
    ) {
        this.target = target;
        // The quoted field name only feeds the error message raised when the id is absent or the
        // view is not an AppCompatTextView.
        target.tvPupilParentTitle = Utils.findRequiredViewAsType(
                view,
                R.id.tv_pupil_parent_title,
                "field 'tvPupilParentTitle'",
                AppCompatTextView.class
        );
        target.tvProfileRole = Utils.findRequiredViewAsType(
                view,
                R.id.tv_profile_role,
                "field 'tvProfileRole'",
                TextView.class
        );
        target.tvFirstName = Utils.findRequiredViewAsType(
                view,
                R.id.tv_profile_first_name,
                "field 'tvFirstName'",
                TextView.class
        );
        target.tvLastName = Utils.findRequiredViewAsType(
                view,
                R.id.tv_profile_last_name,
                "field 'tvLastName'",
                TextView.class
        );
        target.tvProfilePhone1 = Utils.findRequiredViewAsType(
                view,
                R.id.tv_profile_phone1,
                "field 'tvProfilePhone1'",
                TextView.class
        );
        target.ivProfilePhone1Call = Utils.findRequiredViewAsType(
                view,
                R.id.iv_profile_phone1_call,
                "field 'ivProfilePhone1Call'",
                ImageView.class
        );
        target.tvProfilePhone2 = Utils.findRequiredViewAsType(
                view,
                R.id.tv_profile_phone2,
                "field 'tvProfilePhone2'",
                TextView.class
        );
        target.ivProfilePhone2Call = Utils.findRequiredViewAsType(
                view,
                R.id.iv_profile_phone2_call,
                "field 'ivProfilePhone2Call'",
                ImageView.class
        );
        target.tvQuietHours = Utils.findRequiredViewAsType(
                view,
                R.id.tv_quiet_hours,
                "field 'tvQuietHours'",
                TextView.class
        );
        // Group is a ConstraintLayout helper rather than a container; setting its visibility shows
        // or hides all the views it references together.
        target.groupQuietHours = Utils.findRequiredViewAsType(
                view,
                R.id.group_quiet_hours,
                "field 'groupQuietHours'",
                Group.class
        );
        target.ivQuietHoursIcon = Utils.findRequiredViewAsType(
                view,
                R.id.iv_quiet_hours_icon,
                "field 'ivQuietHoursIcon'",
                ImageView.class
        );
        // clPhones is the container the holder hides as one unit for parent rows that are not the
        // current user's.
        target.clPhones = Utils.findRequiredViewAsType(
                view,
                R.id.cl_phones,
                "field 'clPhones'",
                ConstraintLayout.class
        );
    }

    @Override
    public void unbind() {
        // Copying to a local lets the check and the clearing below use one reference after
        // this.target has been nulled.
        ConnectedParentsAdapter.ConnectedParentViewHolder target = this.target;
        // A second call, or any call after the binding is spent, throws rather than silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping each view reference stops the holder from keeping the row's view tree alive
        // once unbound.
        target.tvPupilParentTitle = null;
        target.tvProfileRole = null;
        target.tvFirstName = null;
        target.tvLastName = null;
        target.tvProfilePhone1 = null;
        target.ivProfilePhone1Call = null;
        target.tvProfilePhone2 = null;
        target.ivProfilePhone2Call = null;
        target.tvQuietHours = null;
        target.groupQuietHours = null;
        target.ivQuietHoursIcon = null;
        target.clPhones = null;
    }
}
