/*
 * Exposes the eleven child views of the fragment_signatures layout, whose root is a LinearLayout,
 * as public final fields. The inflate overloads create that tree and delegate to bind, and bind is
 * also the entry point when the tree already exists. bind resolves the ids in the same order as
 * the fields. It constructs the binding only when all eleven views were found; otherwise it throws
 * with the name of the first missing id. Besides text views, the bound views include a CardView, a
 * ListView, a SwipeRefreshLayout and a TabLayout.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSignaturesBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers get the concrete root type without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendanceSummary;

  @NonNull
  public final TextView emptySignatures;

  @NonNull
  public final TextView recipients;

  @NonNull
  public final TextView recipientsLabel;

  @NonNull
  public final CardView signaturesCard;

  /**
   * A ListView, so it is filled through a ListAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ListView signaturesList;

  @NonNull
  public final TextView signaturesSummary;

  /**
   * Found inside the root like the other views; it is not the root itself, which is the
   * LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView topic;

  @NonNull
  public final TextView topicLabel;

  /**
   * Every argument comes from a successful lookup in bind, so all eleven fields are non-null once
   * an instance exists.
   */
  private FragmentSignaturesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendanceSummary, @NonNull TextView emptySignatures,
      @NonNull TextView recipients, @NonNull TextView recipientsLabel,
      @NonNull CardView signaturesCard, @NonNull ListView signaturesList,
      @NonNull TextView signaturesSummary, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabs, @NonNull TextView topic, @NonNull TextView topicLabel) {
    this.rootView = rootView;
    this.attendanceSummary = attendanceSummary;
    this.emptySignatures = emptySignatures;
    this.recipients = recipients;
    this.recipientsLabel = recipientsLabel;
    this.signaturesCard = signaturesCard;
    this.signaturesList = signaturesList;
    this.signaturesSummary = signaturesSummary;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabs = tabs;
    this.topic = topic;
    this.topicLabel = topicLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, not the parent. When a
    // parent is passed, the root still gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_signatures, parent, false);
    // Attaching by hand requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first and then breaks out on null, so the lookup stops at the first gap.
   * If empty_signatures and tabs are both absent, only empty_signatures is reported, because tabs
   * is never searched for.
   */
  @NonNull
  public static FragmentSignaturesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.attendance_summary;
      TextView attendanceSummary = ViewBindings.findChildViewById(rootView, id);
      if (attendanceSummary == null) {
        break missingId;
      }

      id = R.id.empty_signatures;
      TextView emptySignatures = ViewBindings.findChildViewById(rootView, id);
      if (emptySignatures == null) {
        break missingId;
      }

      id = R.id.recipients;
      TextView recipients = ViewBindings.findChildViewById(rootView, id);
      if (recipients == null) {
        break missingId;
      }

      id = R.id.recipients_label;
      TextView recipientsLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientsLabel == null) {
        break missingId;
      }

      id = R.id.signatures_card;
      CardView signaturesCard = ViewBindings.findChildViewById(rootView, id);
      if (signaturesCard == null) {
        break missingId;
      }

      id = R.id.signatures_list;
      ListView signaturesList = ViewBindings.findChildViewById(rootView, id);
      if (signaturesList == null) {
        break missingId;
      }

      id = R.id.signatures_summary;
      TextView signaturesSummary = ViewBindings.findChildViewById(rootView, id);
      if (signaturesSummary == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topic_label;
      TextView topicLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicLabel == null) {
        break missingId;
      }

      // The cast only holds when the layout's top element is a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentSignaturesBinding((LinearLayout) rootView, attendanceSummary,
          emptySignatures, recipients, recipientsLabel, signaturesCard, signaturesList,
          signaturesSummary, swipeRefreshLayout, tabs, topic, topicLabel);
    }
    // Converts the numeric id left by the break into its resource name, so the exception shows the
    // entry name, such as topic_label, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
