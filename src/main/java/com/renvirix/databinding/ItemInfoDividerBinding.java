/*
 * Exposes the item_info_divider layout as a FrameLayout root plus the tv_info TextView. Both
 * inflate overloads end in bind, which finds tv_info beneath the root, casts the root and builds
 * the holder. If tv_info is absent, bind throws instead of returning.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;

public final class ItemInfoDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvInfo;

  private ItemInfoDividerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns this layout's root rather than the
    // parent. addView attaches it when asked.
    View root = inflater.inflate(R.layout.item_info_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoDividerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemInfoDividerBinding((FrameLayout) rootView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with tv_info's full resource name as returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
