/*
 * Fills the view fields of a link row holder by finding each view by id under the row's root view,
 * and clears them again on unbind. The constructor does every lookup at once, and Butter Knife's
 * required lookups throw when an id is missing from the layout or the view has the wrong class.
 */
package com.renvirix.presentation.adapter.schoolinfo;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renvirix.R;

public final class SchoolInfoAdapter$LinkViewHolder_ViewBinding implements Unbinder {
        private SchoolInfoAdapter.LinkViewHolder target;

        public SchoolInfoAdapter$LinkViewHolder_ViewBinding(SchoolInfoAdapter.LinkViewHolder target, View source) {
                this.target = target;
                target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
                target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
                target.clLink = Utils.findRequiredViewAsType(source, R.id.cl_link, "field 'clLink'", ConstraintLayout.class);
                target.tvUpdatedAt = Utils.findRequiredViewAsType(source, R.id.tv_updated_at, "field 'tvUpdatedAt'",
                   TextView.class);
                target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'",
                   TextView.class);
                // llDeliver is declared as a plain View, so it is looked up without a type check.
                target.llDeliver = Utils.findRequiredView(source, R.id.ll_deliver, "field 'llDeliver'");
        }

        @Override
        public void unbind() {
                SchoolInfoAdapter.LinkViewHolder target = this.target;
                // Dropping the target before clearing the fields means a second unbind call fails
                // here instead of clearing twice.
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;
                target.tvTitle = null;
                target.tvLink = null;
                target.clLink = null;
                target.tvUpdatedAt = null;
                target.tvCreatedAt = null;
                target.llDeliver = null;
        }
}
