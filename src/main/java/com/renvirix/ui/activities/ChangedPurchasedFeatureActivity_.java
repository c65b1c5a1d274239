/*
 * Wraps the changed-purchased-feature screen's activity so that its message, two facades,
 * session-dialog flag, text views, feature container and OK button are ready before its own init()
 * runs. onCreate makes this instance's notifier current, and init_ registers the activity as a
 * listener. init_ then takes message from a retained holder and then the launch intent, obtains
 * RemoteFacade_ and SettingsFacade_ instances, and restores the dialog flag. Setting the layout
 * after super.onCreate fires onViewChanged, which binds the views and wires btn_ok to onOkClick
 * before calling init(). Logout requests move to the main thread, and logout itself to a
 * background task.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.renvirix.data.entities.SystemMessages;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;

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

public final class ChangedPurchasedFeatureActivity_ extends ChangedPurchasedFeatureActivity implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Key for the SystemMessages extra; injectExtras_ reads it and IntentBuilder_.message writes it.
   */
  public final static String MESSAGE_EXTRA = "message";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans kept by class for getBean and putBean; lookups for a class never stored return null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is made current for the duration of init_ and super.onCreate, so
    // registrations made then attach to it; the previous one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so the setContentView override can notify listeners and bind the
    // views once they exist.
    setContentView(com.renvirix.R.layout.activity_changed_purchased_feature);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Registered first, while this instance's notifier is current, so setContentView reaches
    // onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The superclass method returns the whole holder; this class's override would return only the
    // wrapped superclass object.
    NonConfigurationInstancesHolder nonConfigurationInstances = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
    if (nonConfigurationInstances!= null) {
      message = nonConfigurationInstances.message;
    }
    // Both facades are obtained with this activity as context before injectExtras_ and before
    // super.onCreate, so they are set by the time init() runs.
    remoteFacade = RemoteFacade_.getInstance_(this);
    settingsFacade = SettingsFacade_.getInstance_(this);
    // Comes after the retained copy, so a message extra in the intent replaces the retained
    // message; if the key is missing the retained one stays.
    injectExtras_();
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Any later setContentView also re-binds views, re-attaches the click listener and re-runs
    // init().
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

  public static ChangedPurchasedFeatureActivity_.IntentBuilder_ intent(Context context) {
    return new ChangedPurchasedFeatureActivity_.IntentBuilder_(context);
  }

  public static ChangedPurchasedFeatureActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ChangedPurchasedFeatureActivity_.IntentBuilder_(fragment);
  }

  public static ChangedPurchasedFeatureActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ChangedPurchasedFeatureActivity_.IntentBuilder_(supportFragment);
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
  public void onViewChanged(HasViews hasViews) {
    tvLine1 = ((TextView) hasViews.internalFindViewById(com.renvirix.R.id.tv_line1));
    tvLine2 = ((TextView) hasViews.internalFindViewById(com.renvirix.R.id.tv_line2));
    tvClassname = ((TextView) hasViews.internalFindViewById(com.renvirix.R.id.tv_class_name));
    tvPurchasedTitle = ((TextView) hasViews.internalFindViewById(com.renvirix.R.id.tv_purchased_feature_title));
    vgFeatures = ((ViewGroup) hasViews.internalFindViewById(com.renvirix.R.id.vg_features_list));
    // The button is only looked up to attach the listener, not stored; if the layout has no
    // btn_ok, no listener is set and the rest still binds.
    View view_btnOk = hasViews.internalFindViewById(com.renvirix.R.id.btn_ok);
    if (view_btnOk!= null) {
      view_btnOk.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // Clicks go straight to the superclass's onOkClick.
          ChangedPurchasedFeatureActivity_.this.onOkClick();
        }
      }
      );
    }
    // Runs after every field above is assigned, so init() can fill tvLine1, tvLine2 and the other
    // views.
    init();
  }

  @Override
  public Object getLastCustomNonConfigurationInstance() {
    // Unwraps the holder so superclass code receives only its own retained object; null when
    // nothing was retained.
    NonConfigurationInstancesHolder nonConfigurationInstances = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
    if (nonConfigurationInstances == null) {
      return null;
    }
    return nonConfigurationInstances.superNonConfigurationInstance;
  }

  @Override
  public NonConfigurationInstancesHolder onRetainCustomNonConfigurationInstance() {
    NonConfigurationInstancesHolder holder_ = new NonConfigurationInstancesHolder();
    holder_.superNonConfigurationInstance = super.onRetainCustomNonConfigurationInstance();
    // The same SystemMessages reference survives a configuration change together with the
    // superclass's retained object.
    holder_.message = message;
    return holder_;
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(MESSAGE_EXTRA)) {
        // The stored Parcelable is cast to SystemMessages.
        message = ((SystemMessages) extras_.getParcelable("message"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // After the intent is replaced, extras are read again; message changes only when the new
    // intent carries the key.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the dialog flag is written to saved state; message relies on the retained holder and
    // the intent.
    outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return ;
    }
    // When the key is absent the flag becomes false.
    isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
  }

  @Override
  public void onLogoutRequest(final boolean showDialog) {
    // Superclass logout-request handling is posted to the main thread with zero delay and an empty
    // id.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChangedPurchasedFeatureActivity_.super.onLogoutRequest(showDialog);
      }
    }
    , 0);
  }

  @Override
  protected void logout(final boolean showDialog) {
    // Superclass logout runs as a background task. Any Throwable is passed to the default
    // uncaught-exception handler with the worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ChangedPurchasedFeatureActivity_.super.logout(showDialog);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

    /**
     * Object returned from onRetainCustomNonConfigurationInstance: the message plus whatever the
     * superclass retained.
     */
    private static class NonConfigurationInstancesHolder {

    public SystemMessages message;
    public Object superNonConfigurationInstance;
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ChangedPurchasedFeatureActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ChangedPurchasedFeatureActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity supplies the context, and the fragment is kept so its
      // startActivityForResult gets the result.
      super(fragment.getActivity(), ChangedPurchasedFeatureActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), ChangedPurchasedFeatureActivity_.class);
      fragmentSupport_ = fragmentSupport;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The androidx fragment is tried first (without options), then the platform fragment, then
      // an Activity context. Otherwise startActivity is used and requestCode is ignored, since a
      // plain Context cannot receive a result.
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

    public ChangedPurchasedFeatureActivity_.IntentBuilder_ message(SystemMessages message) {
      // Stores the SystemMessages under the message key and returns the builder for chaining.
      return super.extra(MESSAGE_EXTRA, message);
    }

  }

}
