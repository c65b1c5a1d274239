/*
 * Wraps MessageAnswersFragment with lifecycle wiring, view binding, saved-state handling and
 * thread dispatch. onCreate makes this fragment's notifier current and runs init_, which looks up
 * the facade singletons and restores saved fields, then calls the parent. onCreateView supplies
 * the root view, and onViewCreated fires the notifier so onViewChanged binds views, attaches the
 * send-button listener and finally calls the parent's init(). Some parent methods are overridden
 * so that they run on the main thread or on a background executor. onDestroyView drops the view
 * references, and builder() creates instances with arguments attached.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.AnswersInfo;
import com.renvirix.data.entities.InstantMessageGroups;
import com.renvirix.data.entities.InstantMessages;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements BeanHolder, HasViews and OnViewChangedListener so that the library's notifier can
 * call back into it for view lookup and binding.
 */
public final class MessageAnswersFragment_
  extends MessageAnswersFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Notifier that onCreate makes current; this fragment registers itself with it in init_, and
   * onViewCreated fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Root view kept from onCreateView. It is null before that call and after onDestroyView, and
   * internalFindViewById then returns null for every id.
   */
  private View contentView_;
  /**
   * Per-fragment object store keyed by class, used by getBean/putBean; a key that was never put
   * returns null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  public static MessageAnswersFragment_.FragmentBuilder_ builder() {
    return new MessageAnswersFragment_.FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so it can be restored afterwards. The
    // swap must enclose init_ so that registerOnViewChangedListener attaches this fragment to its
    // own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // init_ runs before super.onCreate, so the facades and restored fields are already set when
    // the parent's onCreate body runs.
    super.onCreate(savedInstanceState);
    // Puts back the earlier notifier so that registrations made elsewhere after this point are not
    // routed to this fragment.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent may provide its own view. The layout is inflated only when it returns null, with
    // attachToRoot false because the framework attaches the returned view itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_message_answers, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // The parent's teardown runs first while the views are still set. Clearing them afterwards
    // means the fragment instance no longer holds the destroyed view hierarchy.
    super.onDestroyView();
    contentView_ = null;
    conversationRecyclerView = null;
    clRoot = null;
    clAnswer = null;
    answerText = null;
    lockSendMessage = null;
    disabledAnswersLayout = null;
    disabledAnswersMessage = null;
    emptyAnswersLayout = null;
    answersMessageText = null;
    sendButton = null;
    tlTabs = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    remoteFacade = RemoteFacade_.getInstance_(getActivity());
    // Runs last, so restored values are applied after the facades are in place.
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires only after super.onViewCreated; this calls onViewChanged on the fragment, which
    // registered itself in init_.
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
    // Each lookup goes through internalFindViewById, so an id missing from the inflated layout
    // leaves that field null instead of throwing. Only sendButton is null-checked here.
    conversationRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.conversation_recycler_view));
    clRoot = ((ConstraintLayout) hasViews.internalFindViewById(R.id.cl_root));
    clAnswer = ((ConstraintLayout) hasViews.internalFindViewById(R.id.cl_answer));
    answerText = ((EditText) hasViews.internalFindViewById(R.id.answer_text));
    lockSendMessage = ((AppCompatTextView) hasViews.internalFindViewById(R.id.lock_send_message));
    disabledAnswersLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.disabled_answers_layout));
    disabledAnswersMessage = ((AppCompatTextView) hasViews.internalFindViewById(R.id.disabled_answers_message));
    emptyAnswersLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.empty_answers_layout));
    answersMessageText = ((AppCompatTextView) hasViews.internalFindViewById(R.id.empty_answers_message_text));
    sendButton = ((MaterialButton) hasViews.internalFindViewById(R.id.btn_answer_send));
    tlTabs = ((TabLayout) hasViews.internalFindViewById(R.id.tl_tabs));
    if (sendButton != null) {
      sendButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MessageAnswersFragment_.this.answerSendButtonClicked();
        }

      })
      ;
    }
    // Called after every field is bound and the click listener is attached, so the parent's init()
    // can rely on them.
    init();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle_) {
    super.onSaveInstanceState(bundle_);
    // The keys must match those read in restoreSavedInstanceState_; renaming one side alone
    // silently loses the value.
    bundle_.putParcelable("answersInfo", answersInfo);
    bundle_.putString("lastNonSendMessage", lastNonSendMessage);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    // On first creation there is no bundle, so the fields keep their defaults.
    if (savedInstanceState == null) {
      return ;
    }
    answersInfo = savedInstanceState.getParcelable("answersInfo");
    lastNonSendMessage = savedInstanceState.getString("lastNonSendMessage");
  }

  @Override
  protected void handleSaveFailure(final Throwable t) {
    // Queues the parent's method on the main thread with no delay and returns at once. This lets
    // background work such as the save tasks below report failures and update views.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MessageAnswersFragment_.super.handleSaveFailure(t);
      }

    }, 0);
  }

  @Override
  protected void showDialog(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MessageAnswersFragment_.super.showDialog(message);
      }

    }, 0);
  }

  @Override
  protected void clearInputField() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MessageAnswersFragment_.super.clearInputField();
      }

    }, 0);
  }

  @Override
  protected void addInstantMessageToChat(final InstantMessages instantMessage) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MessageAnswersFragment_.super.addInstantMessageToChat(instantMessage);
      }

    }, 0);
  }

  @Override
  protected void saveInstantMessageGroup() {
    // Runs the parent's save off the main thread and returns immediately. Any Throwable is passed
    // to the default uncaught-exception handler, so it is not lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          MessageAnswersFragment_.super.saveInstantMessageGroup();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void saveInstantMessage() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          MessageAnswersFragment_.super.saveInstantMessage();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void saveInstantMessage(final InstantMessageGroups group) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          MessageAnswersFragment_.super.saveInstantMessage(group);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Collects fragment arguments through FragmentBuilder's setters before build() is called.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<MessageAnswersFragment_.FragmentBuilder_, MessageAnswersFragment>
  {


    @Override
    public MessageAnswersFragment build() {
      // Instantiates this subclass rather than the parent, so the wiring above applies, and hands
      // it the accumulated argument bundle.
      MessageAnswersFragment_ fragment_ = new MessageAnswersFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
