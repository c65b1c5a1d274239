/*
 * Wraps a layout whose root is itself a ManualCheckBox, so bind does no child lookups. It casts
 * the root once and stores it twice, as the private root and as cbSlot, which therefore always
 * refer to the same object.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.renvirix.presentation.view.ManualCheckBox;

public final class ItemMeetingSlotBinding implements ViewBinding {
  @NonNull
  private final ManualCheckBox rootView;

  @NonNull
  public final ManualCheckBox cbSlot;

  private ItemMeetingSlotBinding(@NonNull ManualCheckBox rootView, @NonNull ManualCheckBox cbSlot) {
    this.rootView = rootView;
    this.cbSlot = cbSlot;
  }

  @Override
  @NonNull
  public ManualCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingSlotBinding bind(@NonNull View rootView) {
    // No ids are looked up here, so the only failures are a null root, rejected with the parameter
    // name, or a root of another type failing the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ManualCheckBox cbSlot = (ManualCheckBox) rootView;

    return new ItemMeetingSlotBinding((ManualCheckBox) rootView, cbSlot);
  }
}
