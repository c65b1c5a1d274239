/*
 * Wraps the attendance screen's activity so that its messageId field, session-dialog flag and
 * view-dependent setup are handled before and after its own code runs. onCreate makes this
 * instance's notifier current and lets init_ take messageId from the retained holder and then from
 * the launch intent. It then restores the dialog flag and registers the activity as a view
 * listener. Setting the layout fires onViewChanged, which runs init(). Logout requests are moved
 * to the main thread, and logout itself to a background task.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceActivity_ extends AttendanceActivity implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Bundle key under which messageId travels in the launching intent; injectExtras_ and
   * IntentBuilder_.messageId both use it.
   */
  public final static String MESSAGE_ID_EXTRA = "messageId";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans stored by class through putBean; getBean casts without checking and yields null for a
   * class never stored.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is kept so it can be put back after super.onCreate. While this
    // instance's notifier is current, listeners registered during init_, including this activity,
    // attach to it.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate, so the override below triggers onViewChanged
    // and init() once the views exist.
    setContentView(com.renvirix.R.layout.activity_container);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Calls the superclass method directly to get the whole holder; this class's own override
    // would return only the wrapped superclass object.
    NonConfigurationInstancesHolder nonConfigurationInstances = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
    if (nonConfigurationInstances!= null) {
      messageId = nonConfigurationInstances.messageId;
    }
    // Runs after the retained value is copied, so an intent carrying the messageId key overwrites
    // the held value; without the key the retained value stays.
    injectExtras_();
    restoreSavedInstanceState_(savedInstanceState);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every call, not just the one in onCreate, notifies listeners, so a later layout change runs
    // init() again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static AttendanceActivity_.IntentBuilder_ intent(Context context) {
    return new AttendanceActivity_.IntentBuilder_(context);
  }

  public static AttendanceActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new AttendanceActivity_.IntentBuilder_(supportFragment);
  }

  public static AttendanceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new AttendanceActivity_.IntentBuilder_(fragment);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public Object getLastCustomNonConfigurationInstance() {
    NonConfigurationInstancesHolder nonConfigurationInstances = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
    if (nonConfigurationInstances == null) {
      return null;
    }
    return nonConfigurationInstances.superNonConfigurationInstance;
  }

  @Override
  public NonConfigurationInstancesHolder onRetainCustomNonConfigurationInstance() {
    NonConfigurationInstancesHolder holder_ = new NonConfigurationInstancesHolder();
    // Keeps the superclass's retained object next to messageId so both survive a configuration
    // change.
    holder_.superNonConfigurationInstance = super.onRetainCustomNonConfigurationInstance();
    holder_.messageId = messageId;
    return holder_;
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(MESSAGE_ID_EXTRA)) {
        messageId = extras_.getString(MESSAGE_ID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Extras are read again after the intent is replaced; messageId changes only if the new intent
    // carries the key.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key that restoreSavedInstanceState_ reads back.
    outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return ;
    }
    // getBoolean yields false when the key is absent.
    isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    init();
  }

  @Override
  public void onLogoutRequest(final boolean showDialog) {
    // Posts the superclass handling to the main thread with zero delay and an empty id.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AttendanceActivity_.super.onLogoutRequest(showDialog);
      }
    }
    , 0);
  }

  @Override
  protected void logout(final boolean showDialog) {
    // Runs the superclass logout off the main thread; any Throwable goes to the default
    // uncaught-exception handler with the worker thread instead of staying inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          AttendanceActivity_.super.logout(showDialog);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

    /**
     * Single object handed back from onRetainCustomNonConfigurationInstance, carrying messageId
     * and whatever the superclass retained.
     */
    private static class NonConfigurationInstancesHolder {

    public String messageId;
    public Object superNonConfigurationInstance;
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<AttendanceActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AttendanceActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as context and remembers the fragment so startForResult can
      // route the result back to it.
      super(fragment.getActivity(), AttendanceActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), AttendanceActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Tries the androidx fragment first (without options), then the platform fragment, then an
      // Activity context. A plain Context cannot receive a result, so there the intent is started
      // without the request code.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public AttendanceActivity_.IntentBuilder_ messageId(String messageId) {
      // Returns the builder so calls chain, e.g. intent(context).messageId(id) before starting.
      return super.extra(MESSAGE_ID_EXTRA, messageId);
    }

  }

}
