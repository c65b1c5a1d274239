/*
 * Concrete subclass of ChooseDiscussionParticipantsFragment that fills in its annotated members at
 * runtime. onCreate reads fragment arguments, looks up the two facades and restores isEdit.
 * onCreateView inflates the layout. onViewCreated fires the view-changed notifier, whose callback
 * binds the four views by id and then calls init. A nested builder packs the arguments into a
 * Bundle under the key constants, and onSaveInstanceState writes isEdit under the same key that
 * restore reads.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseDiscussionParticipantsFragment_
    extends ChooseDiscussionParticipantsFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  public static final String DISCUSSION_ID_ARG = "discussionId";
  public static final String SCHOOL_CLASS_ID_ARG = "schoolClassId";
  public static final String CURRENT_TEACHER_ID_ARG = "currentTeacherId";
  public static final String TEACHER_IDS_ARG = "teacherIds";
  public static final String PUPIL_IDS_ARG = "pupilIds";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  /**
   * Bean store keyed by class; getBean returns null for a class never put.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(
      Bundle savedInstanceState) {
    // This fragment's notifier is made current around init_ and super.onCreate so the registration
    // in init_ goes to it; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    // Null before onCreateView or after onDestroyView.
    return (contentView_ == null ? null : (T) contentView_.findViewById(id));
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The inflated layout is used only when the superclass returns no view.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_choose_participants, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the view references after destruction keeps stale views from being held until the
    // next onCreateView.
    contentView_ = null;
    toolbar = null;
    flProgress = null;
    tabLayout = null;
    viewPager = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    // Restore runs after argument injection, so a saved isEdit replaces the default.
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, so views are bound and init runs each time the view is created.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return (T) beans_.get(key);
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    flProgress = (FrameLayout) hasViews.internalFindViewById(R.id.fl_progress_layout);
    tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tl_choose_participants);
    viewPager = (ViewPager) hasViews.internalFindViewById(R.id.vp_choose_participants);
    // init runs after all four views are assigned, since it uses toolbar, tabLayout and viewPager.
    init();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // Only keys present in the bundle overwrite fields, so omitted lists keep their empty defaults
    // and omitted ids stay null.
    if (args_ != null) {
      if (args_.containsKey(DISCUSSION_ID_ARG)) {
        discussionId = args_.getString(DISCUSSION_ID_ARG);
      }
      if (args_.containsKey(SCHOOL_CLASS_ID_ARG)) {
        schoolClassId = args_.getString(SCHOOL_CLASS_ID_ARG);
      }
      if (args_.containsKey(CURRENT_TEACHER_ID_ARG)) {
        currentTeacherId = args_.getString(CURRENT_TEACHER_ID_ARG);
      }
      if (args_.containsKey(TEACHER_IDS_ARG)) {
        teacherIds = args_.getStringArrayList(TEACHER_IDS_ARG);
      }
      if (args_.containsKey(PUPIL_IDS_ARG)) {
        pupilIds = args_.getStringArrayList(PUPIL_IDS_ARG);
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The key must match the one read in restoreSavedInstanceState_.
    outState.putBoolean("isEdit", isEdit);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    isEdit = savedInstanceState.getBoolean("isEdit");
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChooseDiscussionParticipantsFragment> {

    @Override
    public ChooseDiscussionParticipantsFragment build() {
      // Returns the subclass so the member wiring above takes effect; args collects what the
      // setter methods put.
      ChooseDiscussionParticipantsFragment_ fragment_ = new ChooseDiscussionParticipantsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * Each setter stores one argument under its key constant and returns the builder for chaining.
     */
    public FragmentBuilder_ discussionId(String discussionId) {
      args.putString(DISCUSSION_ID_ARG, discussionId);
      return this;
    }

    public FragmentBuilder_ schoolClassId(String schoolClassId) {
      args.putString(SCHOOL_CLASS_ID_ARG, schoolClassId);
      return this;
    }

    public FragmentBuilder_ currentTeacherId(String currentTeacherId) {
      args.putString(CURRENT_TEACHER_ID_ARG, currentTeacherId);
      return this;
    }

    public FragmentBuilder_ teacherIds(ArrayList<String> teacherIds) {
      args.putStringArrayList(TEACHER_IDS_ARG, teacherIds);
      return this;
    }

    public FragmentBuilder_ pupilIds(ArrayList<String> pupilIds) {
      args.putStringArrayList(PUPIL_IDS_ARG, pupilIds);
      return this;
    }
  }
}
