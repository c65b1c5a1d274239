/*
 * Binds the views of the consultation details layout into one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Callers either inflate the layout
 * through one of the inflate methods, which hand the new tree to bind, or pass an existing tree to
 * bind directly. bind looks up each required child in a fixed order and throws on the first one
 * that is absent, so a returned instance holds a non-null reference in every field. The root is a
 * SwipeRefreshLayout that is also exposed as the srlContainer field, and all fields are set once
 * in the private constructor.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvirix.R;
import com.renvirix.richeditor.colapsing_viewer.CollapsingRichViewer;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances can only be made through bind, because the constructor is private; getRoot is what a
 * fragment returns as its view.
 */
public final class FragmentConsultationDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind passes this same object again as srlContainer, so both
   * refer to one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialCardView cvColleagues;

  @NonNull
  public final MaterialCardView cvDescriptionParents;

  @NonNull
  public final MaterialCardView cvDescriptionTeachers;

  @NonNull
  public final MaterialCardView cvParticipants;

  @NonNull
  public final Group groupColleagues;

  @NonNull
  public final Group groupDescriptionTeachers;

  @NonNull
  public final Group groupParticipants;

  @NonNull
  public final ImageView ivShowDescriptionParents;

  @NonNull
  public final ImageView ivShowDescriptionTeachers;

  @NonNull
  public final LinearLayout llDescriptionParents;

  @NonNull
  public final LinearLayout llDescriptionTeachers;

  @NonNull
  public final CollapsingRichViewer reDescriptionParents;

  @NonNull
  public final CollapsingRichViewer reDescriptionTeachers;

  @NonNull
  public final RecyclerView rvColleaguesList;

  @NonNull
  public final RecyclerView rvParticipantsList;

  /**
   * Not looked up by ID: bind fills it by casting the root itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout srlContainer;

  @NonNull
  public final TextView tvColleaguesLabel;

  @NonNull
  public final TextView tvDescriptionParentsLabel;

  @NonNull
  public final TextView tvDescriptionTeachersLabel;

  @NonNull
  public final TextView tvParticipantsLabel;

  @NonNull
  public final TextView tvViewAllColleagues;

  @NonNull
  public final TextView tvViewAllParticipants;

  /**
   * Only stores the references and performs no checks of its own, relying on bind to have
   * confirmed that every argument is non-null.
   */
  private FragmentConsultationDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialCardView cvColleagues, @NonNull MaterialCardView cvDescriptionParents,
      @NonNull MaterialCardView cvDescriptionTeachers, @NonNull MaterialCardView cvParticipants,
      @NonNull Group groupColleagues, @NonNull Group groupDescriptionTeachers,
      @NonNull Group groupParticipants, @NonNull ImageView ivShowDescriptionParents,
      @NonNull ImageView ivShowDescriptionTeachers, @NonNull LinearLayout llDescriptionParents,
      @NonNull LinearLayout llDescriptionTeachers, @NonNull CollapsingRichViewer reDescriptionParents,
      @NonNull CollapsingRichViewer reDescriptionTeachers, @NonNull RecyclerView rvColleaguesList,
      @NonNull RecyclerView rvParticipantsList, @NonNull SwipeRefreshLayout srlContainer,
      @NonNull TextView tvColleaguesLabel, @NonNull TextView tvDescriptionParentsLabel,
      @NonNull TextView tvDescriptionTeachersLabel, @NonNull TextView tvParticipantsLabel,
      @NonNull TextView tvViewAllColleagues, @NonNull TextView tvViewAllParticipants) {
    this.rootView = rootView;
    this.cvColleagues = cvColleagues;
    this.cvDescriptionParents = cvDescriptionParents;
    this.cvDescriptionTeachers = cvDescriptionTeachers;
    this.cvParticipants = cvParticipants;
    this.groupColleagues = groupColleagues;
    this.groupDescriptionTeachers = groupDescriptionTeachers;
    this.groupParticipants = groupParticipants;
    this.ivShowDescriptionParents = ivShowDescriptionParents;
    this.ivShowDescriptionTeachers = ivShowDescriptionTeachers;
    this.llDescriptionParents = llDescriptionParents;
    this.llDescriptionTeachers = llDescriptionTeachers;
    this.reDescriptionParents = reDescriptionParents;
    this.reDescriptionTeachers = reDescriptionTeachers;
    this.rvColleaguesList = rvColleaguesList;
    this.rvParticipantsList = rvParticipantsList;
    this.srlContainer = srlContainer;
    this.tvColleaguesLabel = tvColleaguesLabel;
    this.tvDescriptionParentsLabel = tvDescriptionParentsLabel;
    this.tvDescriptionTeachersLabel = tvDescriptionTeachersLabel;
    this.tvParticipantsLabel = tvParticipantsLabel;
    this.tvViewAllColleagues = tvViewAllColleagues;
    this.tvViewAllParticipants = tvViewAllParticipants;
  }

  /**
   * Returns the root narrowed to SwipeRefreshLayout, a covariant override of the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and the result is not attached
   * to any hierarchy.
   */
  @NonNull
  public static FragmentConsultationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can supply layout params; attaching, when
   * asked for, is done afterwards with addView, and the tree then goes to bind, which throws if
   * the layout lacks a required ID.
   */
  @NonNull
  public static FragmentConsultationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root itself rather than the
    // parent, which is the view bind needs to cast to SwipeRefreshLayout.
    View root = inflater.inflate(R.layout.fragment_consultation_details, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout: the casts to SwipeRefreshLayout further down
   * throw ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentConsultationDetailsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out so the first missing view ID can be reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the ID
    // that failed; for example, if rv_participants_list is absent, the message names that ID and
    // the later lookups are never attempted.
    missingId: {
      id = R.id.cv_colleagues;
      // findChildViewById returns null when no view under rootView carries the ID; the result is
      // cast to the declared type on assignment, so a view of another class under that ID fails
      // with ClassCastException instead.
      MaterialCardView cvColleagues = ViewBindings.findChildViewById(rootView, id);
      if (cvColleagues == null) {
        break missingId;
      }

      id = R.id.cv_description_parents;
      MaterialCardView cvDescriptionParents = ViewBindings.findChildViewById(rootView, id);
      if (cvDescriptionParents == null) {
        break missingId;
      }

      id = R.id.cv_description_teachers;
      MaterialCardView cvDescriptionTeachers = ViewBindings.findChildViewById(rootView, id);
      if (cvDescriptionTeachers == null) {
        break missingId;
      }

      id = R.id.cv_participants;
      MaterialCardView cvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (cvParticipants == null) {
        break missingId;
      }

      id = R.id.group_colleagues;
      Group groupColleagues = ViewBindings.findChildViewById(rootView, id);
      if (groupColleagues == null) {
        break missingId;
      }

      id = R.id.group_description_teachers;
      Group groupDescriptionTeachers = ViewBindings.findChildViewById(rootView, id);
      if (groupDescriptionTeachers == null) {
        break missingId;
      }

      id = R.id.group_participants;
      Group groupParticipants = ViewBindings.findChildViewById(rootView, id);
      if (groupParticipants == null) {
        break missingId;
      }

      id = R.id.iv_show_description_parents;
      ImageView ivShowDescriptionParents = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDescriptionParents == null) {
        break missingId;
      }

      id = R.id.iv_show_description_teachers;
      ImageView ivShowDescriptionTeachers = ViewBindings.findChildViewById(rootView, id);
      if (ivShowDescriptionTeachers == null) {
        break missingId;
      }

      id = R.id.ll_description_parents;
      LinearLayout llDescriptionParents = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptionParents == null) {
        break missingId;
      }

      id = R.id.ll_description_teachers;
      LinearLayout llDescriptionTeachers = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptionTeachers == null) {
        break missingId;
      }

      id = R.id.re_description_parents;
      CollapsingRichViewer reDescriptionParents = ViewBindings.findChildViewById(rootView, id);
      if (reDescriptionParents == null) {
        break missingId;
      }

      id = R.id.re_description_teachers;
      CollapsingRichViewer reDescriptionTeachers = ViewBindings.findChildViewById(rootView, id);
      if (reDescriptionTeachers == null) {
        break missingId;
      }

      id = R.id.rv_colleagues_list;
      RecyclerView rvColleaguesList = ViewBindings.findChildViewById(rootView, id);
      if (rvColleaguesList == null) {
        break missingId;
      }

      id = R.id.rv_participants_list;
      RecyclerView rvParticipantsList = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipantsList == null) {
        break missingId;
      }

      // The container is the root, so it is cast rather than looked up; id is not changed here, so
      // this step is never the one reported missing.
      SwipeRefreshLayout srlContainer = (SwipeRefreshLayout) rootView;

      id = R.id.tv_colleagues_label;
      TextView tvColleaguesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvColleaguesLabel == null) {
        break missingId;
      }

      id = R.id.tv_description_parents_label;
      TextView tvDescriptionParentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionParentsLabel == null) {
        break missingId;
      }

      id = R.id.tv_description_teachers_label;
      TextView tvDescriptionTeachersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTeachersLabel == null) {
        break missingId;
      }

      id = R.id.tv_participants_label;
      TextView tvParticipantsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantsLabel == null) {
        break missingId;
      }

      id = R.id.tv_view_all_colleagues;
      TextView tvViewAllColleagues = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllColleagues == null) {
        break missingId;
      }

      id = R.id.tv_view_all_participants;
      TextView tvViewAllParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllParticipants == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the root is passed twice, once as
      // rootView and once as srlContainer.
      return new FragmentConsultationDetailsBinding((SwipeRefreshLayout) rootView, cvColleagues,
          cvDescriptionParents, cvDescriptionTeachers, cvParticipants, groupColleagues,
          groupDescriptionTeachers, groupParticipants, ivShowDescriptionParents,
          ivShowDescriptionTeachers, llDescriptionParents, llDescriptionTeachers,
          reDescriptionParents, reDescriptionTeachers, rvColleaguesList, rvParticipantsList,
          srlContainer, tvColleaguesLabel, tvDescriptionParentsLabel, tvDescriptionTeachersLabel,
          tvParticipantsLabel, tvViewAllColleagues, tvViewAllParticipants);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the missing view by the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
