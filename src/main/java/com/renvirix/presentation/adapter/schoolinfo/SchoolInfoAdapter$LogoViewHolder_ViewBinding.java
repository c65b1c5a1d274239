/*
 * Binds the title and logo views of a logo row holder by id when the binding is created, and nulls
 * them on unbind. Each lookup throws if the layout lacks the id or the view is of another class.
 */
package com.renvirix.presentation.adapter.schoolinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renvirix.R;

public final class SchoolInfoAdapter$LogoViewHolder_ViewBinding implements Unbinder {
        private SchoolInfoAdapter.LogoViewHolder target;

        public SchoolInfoAdapter$LogoViewHolder_ViewBinding(SchoolInfoAdapter.LogoViewHolder target, View source) {
                this.target = target;
                target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
                target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        }

        @Override
        public void unbind() {
                SchoolInfoAdapter.LogoViewHolder target = this.target;
                // Unbind may run only once per binding, and any later call throws.
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;
                target.tvTitle = null;
                target.ivLogo = null;
        }
}
