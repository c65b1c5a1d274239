/*
 * Wraps the inflated fund base layout and holds typed references to 24 of its views plus the root
 * ConstraintLayout. Callers either use one of the two inflate overloads, which both end in bind,
 * or call bind on a view tree that already exists. bind looks each id up beneath the root in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. Only when every lookup succeeds does it call the private constructor, and since
 * every field is final and set exactly once, a built instance never changes.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances come only from bind, because the constructor is private, so any instance has already
 * passed every null check there.
 */
public final class FragmentClassFundBaseBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. Its type is ConstraintLayout because bind casts the
   * given root to that class; that cast runs only after all child lookups succeed, so a missing
   * child is reported before a root of the wrong class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final so callers read the widget directly. Like every view field here it is
   * non-null in any built instance, because bind refuses to construct one with a view absent.
   */
  @NonNull
  public final MaterialButton classFundActivateButton;

  @NonNull
  public final ConstraintLayout classFundBalanceContainer;

  @NonNull
  public final LinearLayout classFundBalanceDetailsContainer;

  @NonNull
  public final TextView classFundBalanceText;

  @NonNull
  public final LinearLayout classFundDeactivatedContainer;

  /**
   * Held as a plain View, so whatever widget class carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View classFundDivider;

  @NonNull
  public final TextView classFundHintText;

  /**
   * The incoming-balance container, hint, icon and value are each looked up from the root, not
   * from this container, so bind does not depend on how the four are nested in the layout.
   */
  @NonNull
  public final ConstraintLayout classFundIncomingBalanceContainer;

  @NonNull
  public final TextView classFundIncomingBalanceHintText;

  @NonNull
  public final ImageView classFundIncomingBalanceIcon;

  @NonNull
  public final TextView classFundIncomingBalanceValueText;

  /**
   * Same four-view pattern as the incoming group, checked in the same order: container, hint,
   * icon, value.
   */
  @NonNull
  public final ConstraintLayout classFundOutgoingBalanceContainer;

  @NonNull
  public final TextView classFundOutgoingBalanceHintText;

  @NonNull
  public final ImageView classFundOutgoingBalanceIcon;

  @NonNull
  public final TextView classFundOutgoingBalanceValueText;

  @NonNull
  public final FrameLayout classFundProgressLayout;

  /**
   * Only a child reference; the root of this binding is the ConstraintLayout, not this refresh
   * layout.
   */
  @NonNull
  public final SwipeRefreshLayout classFundRefreshLayout;

  @NonNull
  public final TabLayout classFundTabLayout;

  @NonNull
  public final MaterialToolbar classFundToolbar;

  @NonNull
  public final ViewPager2 classFundViewPager;

  /**
   * These three views carry classRegister ids rather than classFund ids, but bind requires them
   * just as strictly: a layout lacking any of them fails.
   */
  @NonNull
  public final TextView classRegisterDashboardDeactivatedHint;

  @NonNull
  public final ImageView classRegisterDashboardDeactivatedImage;

  @NonNull
  public final TextView classRegisterDashboardDeactivatedTitle;

  @NonNull
  public final FloatingActionButton classRegisterEntryListFab;

  /**
   * Only stores its arguments and does no checks of its own, relying on bind to have found each
   * view. bind passes the views in the same order as the fields are declared, so adding a view
   * means changing the field, this signature, the assignments and the call in bind together.
   */
  private FragmentClassFundBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton classFundActivateButton,
      @NonNull ConstraintLayout classFundBalanceContainer,
      @NonNull LinearLayout classFundBalanceDetailsContainer,
      @NonNull TextView classFundBalanceText,
      @NonNull LinearLayout classFundDeactivatedContainer, @NonNull View classFundDivider,
      @NonNull TextView classFundHintText,
      @NonNull ConstraintLayout classFundIncomingBalanceContainer,
      @NonNull TextView classFundIncomingBalanceHintText,
      @NonNull ImageView classFundIncomingBalanceIcon,
      @NonNull TextView classFundIncomingBalanceValueText,
      @NonNull ConstraintLayout classFundOutgoingBalanceContainer,
      @NonNull TextView classFundOutgoingBalanceHintText,
      @NonNull ImageView classFundOutgoingBalanceIcon,
      @NonNull TextView classFundOutgoingBalanceValueText,
      @NonNull FrameLayout classFundProgressLayout,
      @NonNull SwipeRefreshLayout classFundRefreshLayout, @NonNull TabLayout classFundTabLayout,
      @NonNull MaterialToolbar classFundToolbar, @NonNull ViewPager2 classFundViewPager,
      @NonNull TextView classRegisterDashboardDeactivatedHint,
      @NonNull ImageView classRegisterDashboardDeactivatedImage,
      @NonNull TextView classRegisterDashboardDeactivatedTitle,
      @NonNull FloatingActionButton classRegisterEntryListFab) {
    this.rootView = rootView;
    this.classFundActivateButton = classFundActivateButton;
    this.classFundBalanceContainer = classFundBalanceContainer;
    this.classFundBalanceDetailsContainer = classFundBalanceDetailsContainer;
    this.classFundBalanceText = classFundBalanceText;
    this.classFundDeactivatedContainer = classFundDeactivatedContainer;
    this.classFundDivider = classFundDivider;
    this.classFundHintText = classFundHintText;
    this.classFundIncomingBalanceContainer = classFundIncomingBalanceContainer;
    this.classFundIncomingBalanceHintText = classFundIncomingBalanceHintText;
    this.classFundIncomingBalanceIcon = classFundIncomingBalanceIcon;
    this.classFundIncomingBalanceValueText = classFundIncomingBalanceValueText;
    this.classFundOutgoingBalanceContainer = classFundOutgoingBalanceContainer;
    this.classFundOutgoingBalanceHintText = classFundOutgoingBalanceHintText;
    this.classFundOutgoingBalanceIcon = classFundOutgoingBalanceIcon;
    this.classFundOutgoingBalanceValueText = classFundOutgoingBalanceValueText;
    this.classFundProgressLayout = classFundProgressLayout;
    this.classFundRefreshLayout = classFundRefreshLayout;
    this.classFundTabLayout = classFundTabLayout;
    this.classFundToolbar = classFundToolbar;
    this.classFundViewPager = classFundViewPager;
    this.classRegisterDashboardDeactivatedHint = classRegisterDashboardDeactivatedHint;
    this.classRegisterDashboardDeactivatedImage = classRegisterDashboardDeactivatedImage;
    this.classRegisterDashboardDeactivatedTitle = classRegisterDashboardDeactivatedTitle;
    this.classRegisterEntryListFab = classRegisterEntryListFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object passed to bind, not a copy, so this is the view to hand to whatever hosts
    // the layout.
    return rootView;
  }

  @NonNull
  public static FragmentClassFundBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassFundBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root, but attachToRoot is
    // always false: with true, inflate would return parent instead of the layout root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_class_fund_base, parent, false);
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads go through bind, so a layout missing any required id fails at
    // inflation rather than on first use of a field.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its root is a ConstraintLayout with all
   * 24 ids beneath it.
   */
  @NonNull
  public static FragmentClassFundBaseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    missingId: {
      // findChildViewById returns null when the id is absent below rootView. Its generic result is
      // cast to the declared type on assignment, so a view of the wrong class under this id throws
      // ClassCastException instead of breaking out.
      id = R.id.classFundActivateButton;
      MaterialButton classFundActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (classFundActivateButton == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so at any break it still holds the id whose lookup
      // just failed.
      id = R.id.classFundBalanceContainer;
      ConstraintLayout classFundBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundBalanceContainer == null) {
        break missingId;
      }

      id = R.id.classFundBalanceDetailsContainer;
      LinearLayout classFundBalanceDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundBalanceDetailsContainer == null) {
        break missingId;
      }

      id = R.id.classFundBalanceText;
      TextView classFundBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (classFundBalanceText == null) {
        break missingId;
      }

      id = R.id.classFundDeactivatedContainer;
      LinearLayout classFundDeactivatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundDeactivatedContainer == null) {
        break missingId;
      }

      id = R.id.classFundDivider;
      View classFundDivider = ViewBindings.findChildViewById(rootView, id);
      if (classFundDivider == null) {
        break missingId;
      }

      id = R.id.classFundHintText;
      TextView classFundHintText = ViewBindings.findChildViewById(rootView, id);
      if (classFundHintText == null) {
        break missingId;
      }

      id = R.id.classFundIncomingBalanceContainer;
      ConstraintLayout classFundIncomingBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundIncomingBalanceContainer == null) {
        break missingId;
      }

      id = R.id.classFundIncomingBalanceHintText;
      TextView classFundIncomingBalanceHintText = ViewBindings.findChildViewById(rootView, id);
      if (classFundIncomingBalanceHintText == null) {
        break missingId;
      }

      id = R.id.classFundIncomingBalanceIcon;
      ImageView classFundIncomingBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundIncomingBalanceIcon == null) {
        break missingId;
      }

      id = R.id.classFundIncomingBalanceValueText;
      TextView classFundIncomingBalanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (classFundIncomingBalanceValueText == null) {
        break missingId;
      }

      id = R.id.classFundOutgoingBalanceContainer;
      ConstraintLayout classFundOutgoingBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (classFundOutgoingBalanceContainer == null) {
        break missingId;
      }

      id = R.id.classFundOutgoingBalanceHintText;
      TextView classFundOutgoingBalanceHintText = ViewBindings.findChildViewById(rootView, id);
      if (classFundOutgoingBalanceHintText == null) {
        break missingId;
      }

      id = R.id.classFundOutgoingBalanceIcon;
      ImageView classFundOutgoingBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (classFundOutgoingBalanceIcon == null) {
        break missingId;
      }

      id = R.id.classFundOutgoingBalanceValueText;
      TextView classFundOutgoingBalanceValueText = ViewBindings.findChildViewById(rootView, id);
      if (classFundOutgoingBalanceValueText == null) {
        break missingId;
      }

      id = R.id.classFundProgressLayout;
      FrameLayout classFundProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundProgressLayout == null) {
        break missingId;
      }

      id = R.id.classFundRefreshLayout;
      SwipeRefreshLayout classFundRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundRefreshLayout == null) {
        break missingId;
      }

      // Checks run top to bottom and stop at the first failure: if classFundTabLayout and
      // classRegisterEntryListFab were both absent, only the tab layout id would be reported,
      // because its check comes first.
      id = R.id.classFundTabLayout;
      TabLayout classFundTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (classFundTabLayout == null) {
        break missingId;
      }

      id = R.id.classFundToolbar;
      MaterialToolbar classFundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (classFundToolbar == null) {
        break missingId;
      }

      id = R.id.classFundViewPager;
      ViewPager2 classFundViewPager = ViewBindings.findChildViewById(rootView, id);
      if (classFundViewPager == null) {
        break missingId;
      }

      id = R.id.classRegisterDashboardDeactivatedHint;
      TextView classRegisterDashboardDeactivatedHint = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterDashboardDeactivatedHint == null) {
        break missingId;
      }

      id = R.id.classRegisterDashboardDeactivatedImage;
      ImageView classRegisterDashboardDeactivatedImage = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterDashboardDeactivatedImage == null) {
        break missingId;
      }

      id = R.id.classRegisterDashboardDeactivatedTitle;
      TextView classRegisterDashboardDeactivatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterDashboardDeactivatedTitle == null) {
        break missingId;
      }

      id = R.id.classRegisterEntryListFab;
      FloatingActionButton classRegisterEntryListFab = ViewBindings.findChildViewById(rootView, id);
      if (classRegisterEntryListFab == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the root cast is the last step, so it runs
      // only for a tree that already has every child.
      return new FragmentClassFundBaseBinding((ConstraintLayout) rootView, classFundActivateButton,
          classFundBalanceContainer, classFundBalanceDetailsContainer, classFundBalanceText,
          classFundDeactivatedContainer, classFundDivider, classFundHintText,
          classFundIncomingBalanceContainer, classFundIncomingBalanceHintText,
          classFundIncomingBalanceIcon, classFundIncomingBalanceValueText,
          classFundOutgoingBalanceContainer, classFundOutgoingBalanceHintText,
          classFundOutgoingBalanceIcon, classFundOutgoingBalanceValueText, classFundProgressLayout,
          classFundRefreshLayout, classFundTabLayout, classFundToolbar, classFundViewPager,
          classRegisterDashboardDeactivatedHint, classRegisterDashboardDeactivatedImage,
          classRegisterDashboardDeactivatedTitle, classRegisterEntryListFab);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, for
    // example "com.renvirix:id/classFundToolbar" when the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced, so code that catches a
    // missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
