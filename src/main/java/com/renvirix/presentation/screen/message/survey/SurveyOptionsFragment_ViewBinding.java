/*
 * Binds the survey options fragment's toolbar, reply switch, options list, progress frame and
 * content layout from a root view into a SurveyOptionsFragment, and clears those five fields again
 * on unbind().
 */
package com.renvirix.presentation.screen.message.survey;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SurveyOptionsFragment_ViewBinding implements Unbinder {
  private SurveyOptionsFragment target;

  /**
   * This is the only constructor, so the caller supplies the fragment's inflated root view as
   * source, and every id must be found under it.
   */
  public SurveyOptionsFragment_ViewBinding(SurveyOptionsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    target.swAllowReplies = Utils.findRequiredViewAsType(source, R.id.sw_allow_replies, "field 'swAllowReplies'", SwitchMaterial.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SurveyOptionsFragment target = this.target;
    // A second unbind() on the same binding throws here, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swAllowReplies = null;
    target.rvOptions = null;
    target.flProgress = null;
    target.clContent = null;
  }
}
