/*
 * Holds typed references to the rich editor's formatting buttons and its extra panes for sizes,
 * spacing and colors. inflate adds the layout into a given parent and then binds against that
 * parent. bind looks up fifteen child views by id and builds the binding only when all of them are
 * found. A missing view stops the search at the first gap and raises an exception naming its
 * resource.
 */
package com.renvirix.richeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.richeditor.R;
import com.google.android.material.tabs.TabLayout;

public final class EditButtonsLayoutBinding implements ViewBinding {
  /**
   * The view the lookups started from; with inflate this is the caller's parent, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton ibBold;

  @NonNull
  public final ImageButton ibDotList;

  @NonNull
  public final ImageButton ibFontColor;

  @NonNull
  public final ImageButton ibIndent;

  @NonNull
  public final ImageButton ibItalic;

  @NonNull
  public final ImageButton ibNumberList;

  @NonNull
  public final ImageButton ibOutdent;

  @NonNull
  public final ImageButton ibStrikethrough;

  @NonNull
  public final ImageButton ibTextSize;

  @NonNull
  public final ImageButton ibUnderline;

  @NonNull
  public final LinearLayout llExtraColorsPane;

  @NonNull
  public final LinearLayout llExtraSizes;

  @NonNull
  public final LinearLayout llExtraSpacing;

  @NonNull
  public final TabLayout tlExtraColorsDots;

  @NonNull
  public final ViewPager vpExtraColors;

  /**
   * Private, so every instance comes through bind, which guarantees each argument was found.
   */
  private EditButtonsLayoutBinding(@NonNull View rootView, @NonNull ImageButton ibBold,
      @NonNull ImageButton ibDotList, @NonNull ImageButton ibFontColor,
      @NonNull ImageButton ibIndent, @NonNull ImageButton ibItalic,
      @NonNull ImageButton ibNumberList, @NonNull ImageButton ibOutdent,
      @NonNull ImageButton ibStrikethrough, @NonNull ImageButton ibTextSize,
      @NonNull ImageButton ibUnderline, @NonNull LinearLayout llExtraColorsPane,
      @NonNull LinearLayout llExtraSizes, @NonNull LinearLayout llExtraSpacing,
      @NonNull TabLayout tlExtraColorsDots, @NonNull ViewPager vpExtraColors) {
    this.rootView = rootView;
    this.ibBold = ibBold;
    this.ibDotList = ibDotList;
    this.ibFontColor = ibFontColor;
    this.ibIndent = ibIndent;
    this.ibItalic = ibItalic;
    this.ibNumberList = ibNumberList;
    this.ibOutdent = ibOutdent;
    this.ibStrikethrough = ibStrikethrough;
    this.ibTextSize = ibTextSize;
    this.ibUnderline = ibUnderline;
    this.llExtraColorsPane = llExtraColorsPane;
    this.llExtraSizes = llExtraSizes;
    this.llExtraSpacing = llExtraSpacing;
    this.tlExtraColorsDots = tlExtraColorsDots;
    this.vpExtraColors = vpExtraColors;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the annotation at run time, because the layout is attached straight into parent and
    // cannot be inflated without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and bind then searches
    // parent, so getRoot returns parent itself.
    inflater.inflate(R.layout.edit_buttons_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EditButtonsLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that was not found.
    int id;
    // Leaving this labeled block early skips the constructor and jumps to the error path below;
    // the block never falls through because it ends in a return.
    missingId: {
      id = R.id.ib_bold;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when nothing matches.
      ImageButton ibBold = ViewBindings.findChildViewById(rootView, id);
      if (ibBold == null) {
        break missingId;
      }

      id = R.id.ib_dotList;
      ImageButton ibDotList = ViewBindings.findChildViewById(rootView, id);
      if (ibDotList == null) {
        break missingId;
      }

      id = R.id.ib_fontColor;
      ImageButton ibFontColor = ViewBindings.findChildViewById(rootView, id);
      if (ibFontColor == null) {
        break missingId;
      }

      id = R.id.ib_indent;
      ImageButton ibIndent = ViewBindings.findChildViewById(rootView, id);
      if (ibIndent == null) {
        break missingId;
      }

      id = R.id.ib_italic;
      ImageButton ibItalic = ViewBindings.findChildViewById(rootView, id);
      if (ibItalic == null) {
        break missingId;
      }

      id = R.id.ib_numberList;
      ImageButton ibNumberList = ViewBindings.findChildViewById(rootView, id);
      if (ibNumberList == null) {
        break missingId;
      }

      id = R.id.ib_outdent;
      ImageButton ibOutdent = ViewBindings.findChildViewById(rootView, id);
      if (ibOutdent == null) {
        break missingId;
      }

      id = R.id.ib_strikethrough;
      ImageButton ibStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (ibStrikethrough == null) {
        break missingId;
      }

      id = R.id.ib_textSize;
      ImageButton ibTextSize = ViewBindings.findChildViewById(rootView, id);
      if (ibTextSize == null) {
        break missingId;
      }

      id = R.id.ib_underline;
      ImageButton ibUnderline = ViewBindings.findChildViewById(rootView, id);
      if (ibUnderline == null) {
        break missingId;
      }

      id = R.id.ll_extra_colorsPane;
      LinearLayout llExtraColorsPane = ViewBindings.findChildViewById(rootView, id);
      if (llExtraColorsPane == null) {
        break missingId;
      }

      id = R.id.ll_extra_sizes;
      LinearLayout llExtraSizes = ViewBindings.findChildViewById(rootView, id);
      if (llExtraSizes == null) {
        break missingId;
      }

      id = R.id.ll_extra_spacing;
      LinearLayout llExtraSpacing = ViewBindings.findChildViewById(rootView, id);
      if (llExtraSpacing == null) {
        break missingId;
      }

      id = R.id.tl_extra_colors_dots;
      TabLayout tlExtraColorsDots = ViewBindings.findChildViewById(rootView, id);
      if (tlExtraColorsDots == null) {
        break missingId;
      }

      id = R.id.vp_extra_colors;
      // The result's type comes from the assignment target, so a view of the wrong type shows up
      // as a ClassCastException rather than a null.
      ViewPager vpExtraColors = ViewBindings.findChildViewById(rootView, id);
      if (vpExtraColors == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so no field is ever null.
      return new EditButtonsLayoutBinding(rootView, ibBold, ibDotList, ibFontColor, ibIndent,
          ibItalic, ibNumberList, ibOutdent, ibStrikethrough, ibTextSize, ibUnderline,
          llExtraColorsPane, llExtraSizes, llExtraSpacing, tlExtraColorsDots, vpExtraColors);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message for
    // the bold button ends in id/ib_bold rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The check order decides only which missing view is reported: if both ib_bold and
    // vp_extra_colors are absent, ib_bold is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
