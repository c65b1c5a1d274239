/*
 * Subclass of MessageAnswersChatsFragment that sets up its facades, binds its three views, runs
 * init and keeps answersInfo and instantMessageGroupId across recreation. onCreate installs its
 * own view-change notifier, and init_ registers the fragment, fetches the persistence and settings
 * facades and restores the saved fields. onViewCreated fires the notifier, and onViewChanged finds
 * the tab layout, the list and the info text and then calls init. onSaveInstanceState writes the
 * two fields under the keys restoreSavedInstanceState_ reads back.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageAnswersChatsFragment_
  extends MessageAnswersChatsFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  public static MessageAnswersChatsFragment_.FragmentBuilder_ builder() {
    return new MessageAnswersChatsFragment_.FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static registration in init_ attaches to whichever notifier is installed, so init_ has
    // to run between these two replaceNotifier calls.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_instant_message_groups, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // Widget references are dropped so a fragment without a view does not hold the destroyed ones;
    // updateUI returns early while the list is null.
    tlTabs = null;
    answersChatsRecyclerView = null;
    infoTextView = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // contentView_ is set by now, so the lookups in onViewChanged can succeed; this repeats for
    // every new view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return ((T) beans_.get(key));
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tlTabs = ((TabLayout) hasViews.internalFindViewById(R.id.tl_tabs));
    answersChatsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.answers_chats_recyclerview));
    infoTextView = ((AppCompatTextView) hasViews.internalFindViewById(R.id.info_text_view));
    init();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle_) {
    super.onSaveInstanceState(bundle_);
    // These keys must match the ones restoreSavedInstanceState_ reads.
    bundle_.putParcelable("answersInfo", answersInfo);
    bundle_.putString("instantMessageGroupId", instantMessageGroupId);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    // On first creation there is no bundle, and the values set by getInstance stay; a recreated
    // instance is made by the framework without getInstance, so these reads are its only source
    // for the two fields.
    if (savedInstanceState == null) {
      return ;
    }
    // A missing key yields null for either field.
    answersInfo = savedInstanceState.getParcelable("answersInfo");
    instantMessageGroupId = savedInstanceState.getString("instantMessageGroupId");
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<MessageAnswersChatsFragment_.FragmentBuilder_, MessageAnswersChatsFragment>
  {

    @Override
    public MessageAnswersChatsFragment build() {
      MessageAnswersChatsFragment_ fragment_ = new MessageAnswersChatsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
