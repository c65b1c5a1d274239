package com.renvirix.presentation.screen.meeting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class BookingMeetingSlotsActivity_ViewBinding implements Unbinder {
  private BookingMeetingSlotsActivity target;

  private View tvFilterView;

  private View ivNextView;

  private View ivBackView;

  public BookingMeetingSlotsActivity_ViewBinding(BookingMeetingSlotsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingMeetingSlotsActivity_ViewBinding(final BookingMeetingSlotsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgress'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMeetingSlots = Utils.findRequiredViewAsType(source, R.id.rv_meeting_slots, "field 'rvMeetingSlots'", RecyclerView.class);
    // divider is taken as a plain View, so no type check is done for it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onFilterClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    // The debouncing listener ignores a click that arrives while the re-enable from an earlier
    // debounced click is still pending on the main thread, so a burst of taps in that window
    // reaches onFilterClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onNextClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.vgEmptyView = Utils.findRequiredViewAsType(source, R.id.vg_empty_view, "field 'vgEmptyView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BookingMeetingSlotsActivity target = this.target;
    // Copying target first and then nulling the field makes a second unbind fail at this check
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.flProgress = null;
    target.toolbar = null;
    target.rvMeetingSlots = null;
    target.divider = null;
    target.tvDate = null;
    target.tvFilter = null;
    target.ivNext = null;
    target.ivBack = null;
    target.vgEmptyView = null;

    // Listeners are cleared through the stored views because the activity's fields were already
    // set to null above.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
