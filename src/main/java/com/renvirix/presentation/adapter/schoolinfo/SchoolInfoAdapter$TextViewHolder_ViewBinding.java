/*
 * Binds the views of a rich text row holder by id when the binding is created and clears them on
 * unbind. The editor view must be a RichEditor, and every required lookup throws if its id is
 * missing or the class does not match.
 */
package com.renvirix.presentation.adapter.schoolinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renvirix.R;
import com.renvirix.richeditor.editor.RichEditor;

public final class SchoolInfoAdapter$TextViewHolder_ViewBinding implements Unbinder {
        private SchoolInfoAdapter.TextViewHolder target;

        public SchoolInfoAdapter$TextViewHolder_ViewBinding(SchoolInfoAdapter.TextViewHolder target, View source) {
                this.target = target;
                target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
                target.reText = Utils.findRequiredViewAsType(source, R.id.re_text, "field 'reText'", RichEditor.class);
                target.tvUpdatedAt = Utils.findRequiredViewAsType(source, R.id.tv_updated_at, "field 'tvUpdatedAt'",
                   TextView.class);
                target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'",
                   TextView.class);
                target.llDeliver = Utils.findRequiredView(source, R.id.ll_deliver, "field 'llDeliver'");
                // The field tvAttachmentsIcon holds an ImageView from iv_attachments_icon, so the
                // field name, id and type do not share a prefix.
                target.tvAttachmentsIcon = Utils.findRequiredViewAsType(source, R.id.iv_attachments_icon,
                   "field 'tvAttachmentsIcon'", ImageView.class);
                // tvAttachmentsCount is taken from tv_attachments, not from an id with "count" in
                // it.
                target.tvAttachmentsCount = Utils.findRequiredViewAsType(source, R.id.tv_attachments,
                   "field 'tvAttachmentsCount'", TextView.class);
        }

        @Override
        public void unbind() {
                SchoolInfoAdapter.TextViewHolder target = this.target;
                // A binding can be cleared once, and calling unbind again throws.
                if (target == null) throw new IllegalStateException("Bindings already cleared.");
                this.target = null;
                target.tvTitle = null;
                target.reText = null;
                target.tvUpdatedAt = null;
                target.tvCreatedAt = null;
                target.llDeliver = null;
                target.tvAttachmentsIcon = null;
                target.tvAttachmentsCount = null;
        }
}
