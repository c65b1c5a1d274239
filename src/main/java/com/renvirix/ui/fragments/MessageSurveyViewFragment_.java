/*
 * Supplies the lifecycle wiring for MessageSurveyViewFragment. During onCreate it looks up the
 * facade singletons and restores messagesInfo. After view creation it binds the four view fields
 * and then calls init(). The static notifier is swapped for this instance's own only around init_,
 * so the view-changed listener registers there. View fields are cleared in onDestroyView, and
 * showDialog is always executed on the UI thread.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageSurveyViewFragment_
    extends MessageSurveyViewFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so only init_ registers with this
    // instance's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  public <T extends View> T internalFindViewById(int id) {
    return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Used when the superclass supplies no view; attachToRoot is false because the framework
      // adds the view.
      contentView_ = inflater.inflate(R.layout.fragment_message_survey_view, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the old view hierarchy; onViewChanged binds the fields again when a new view is
    // created.
    this.contentView_ = null;
    this.vgSurveyOptions = null;
    this.tlTabs = null;
    this.groupDisableAnswers = null;
    this.tvDisableAnswers = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // getActivity() is non-null here because onCreate runs while the fragment is attached.
    persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    remoteFacade = RemoteFacade_.getInstance_(getActivity());
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, which binds the fields and then runs init().
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static MessageSurveyViewFragment_.FragmentBuilder_ builder() {
    return new MessageSurveyViewFragment_.FragmentBuilder_();
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> beanClass) {
    return (T) beans_.get(beanClass);
  }

  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    vgSurveyOptions = (ViewGroup)hasViews.internalFindViewById(R.id.survey_options_container);
    tlTabs = (TabLayout)hasViews.internalFindViewById(R.id.tl_tabs);
    groupDisableAnswers = (Group)hasViews.internalFindViewById(R.id.group_disable_answers);
    tvDisableAnswers = (AppCompatTextView)hasViews.internalFindViewById(R.id.tv_disable_answers);
    // init() dereferences tlTabs, tvDisableAnswers and, through updateUI, vgSurveyOptions without
    // checks, so those ids must exist in the layout.
    init();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // The key must match the one read in restoreSavedInstanceState_.
    savedInstanceState.putParcelable("messagesInfo", this.messagesInfo);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    // Only reached with a saved bundle; on first creation the value set by getInstance is kept.
    this.messagesInfo = savedInstanceState.getParcelable("messagesInfo");
  }

  @Override
  protected void showDialog(final String message) {
    // Lets callers such as the network failure callback run off the main thread. The task runs on
    // the main thread with zero delay, and calling super.showDialog avoids posting again.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        MessageSurveyViewFragment_.super.showDialog(message);
      }
    }, 0);
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<MessageSurveyViewFragment_.FragmentBuilder_, MessageSurveyViewFragment> {

    @Override
    public MessageSurveyViewFragment build() {
      MessageSurveyViewFragment_ fragment_ = new MessageSurveyViewFragment_();
      // Arguments collected by the builder are attached before the fragment is returned.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
