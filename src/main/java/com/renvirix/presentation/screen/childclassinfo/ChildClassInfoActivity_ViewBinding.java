/*
 * Finds seven views of ChildClassInfoActivity by resource id and stores them in the activity's
 * fields, then clears those fields on unbind. All lookups run in the constructor, so the views
 * must already exist in source when it is called.
 */
package com.renvirix.presentation.screen.childclassinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.renvirix.ui.views.ExpandableHeightListView;
import com.google.android.material.appbar.MaterialToolbar;

public final class ChildClassInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until the first unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ChildClassInfoActivity target;

  public ChildClassInfoActivity_ViewBinding(ChildClassInfoActivity target) {
    // Uses the window's decor view as the search root, so a matching id anywhere in the window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ChildClassInfoActivity_ViewBinding(ChildClassInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_child_class_name, "field 'tvClassName'", AppCompatTextView.class);
    target.tvChildLabel = Utils.findRequiredViewAsType(source, R.id.tv_child_label, "field 'tvChildLabel'", AppCompatTextView.class);
    target.cvTeacherCard = Utils.findRequiredViewAsType(source, R.id.cv_child_teacher_card, "field 'cvTeacherCard'", CardView.class);
    target.lvTeachersList = Utils.findRequiredViewAsType(source, R.id.lv_teachers_list, "field 'lvTeachersList'", ExpandableHeightListView.class);
    target.srlRefreshClassInfo = Utils.findRequiredViewAsType(source, R.id.srl_refresh_class_info, "field 'srlRefreshClassInfo'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
  }

  @Override
  public void unbind() {
    ChildClassInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views.
    target.ivLogo = null;
    target.tvClassName = null;
    target.tvChildLabel = null;
    target.cvTeacherCard = null;
    target.lvTeachersList = null;
    target.srlRefreshClassInfo = null;
    target.toolbar = null;
  }
}
