/*
 * Wraps the meeting-booking screen's activity, supplying its meetings array, session-dialog flag,
 * toolbar and list view before its own init() runs. onCreate makes this instance's notifier
 * current. init_ registers the activity as a view listener and copies meetings from a retained
 * holder, then from the launch intent. It also restores the dialog flag from saved state. After
 * super.onCreate the layout is set, which fires onViewChanged to bind nc_toolbar and meetings_list
 * and then call init(). The meetings array survives configuration changes through
 * NonConfigurationInstancesHolder, and logout work is split between the main thread and a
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.data.entities.ParentTeacherMeetings;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BookMeetingsActivity_ extends BookMeetingsActivity implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Key for the meetings array in the launching intent, shared by injectExtras_ and
   * IntentBuilder_.meetings.
   */
  public final static String MEETINGS_EXTRA = "meetings";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Per-activity bean map read by getBean and filled by putBean; an unknown class yields null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this instance's notifier so the registration inside init_ lands on it; the earlier
    // notifier is restored right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here, after super.onCreate, is what makes onViewChanged bind the views
    // and call init().
    setContentView(com.renvirix.R.layout.activity_book_meetings);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers while this instance's notifier is current, so later setContentView calls reach
    // onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Goes to the superclass directly to get the holder itself rather than the unwrapped object
    // this class's override returns.
    NonConfigurationInstancesHolder nonConfigurationInstances = ((NonConfigurationInstancesHolder) super.getLastCustomNonConfigurationInstance());
    if (nonConfigurationInstances!= null) {
      meetings = nonConfigurationInstances.meetings;
    }
    // Runs after the retained copy, so a meetings extra in the intent replaces the retained array;
    // with no such key the retained array is kept.
    injectExtras_();
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Any later setContentView also re-binds the views and re-runs init().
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

  public static BookMeetingsActivity_.IntentBuilder_ intent(Context context) {
    return new BookMeetingsActivity_.IntentBuilder_(context);
  }

  public static BookMeetingsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new BookMeetingsActivity_.IntentBuilder_(supportFragment);
  }

  public static BookMeetingsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new BookMeetingsActivity_.IntentBuilder_(fragment);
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
    // Both views are looked up before init() so the superclass setup can use them. A layout
    // without these ids leaves the fields null.
    toolbar = ((Toolbar) hasViews.internalFindViewById(com.renvirix.R.id.nc_toolbar));
    meetingsList = ((RecyclerView) hasViews.internalFindViewById(com.renvirix.R.id.meetings_list));
    init();
  }

  @Override
  public Object getLastCustomNonConfigurationInstance() {
    // Returns only the superclass's retained object, or null when no holder was kept, hiding the
    // wrapper from superclass code.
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
    // The same array reference is carried over a configuration change, alongside the superclass's
    // own retained object.
    holder_.meetings = meetings;
    return holder_;
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(MEETINGS_EXTRA)) {
        // Reads through BundleHelper with the array class so the result can be cast to
        // ParentTeacherMeetings[].
        meetings = ((ParentTeacherMeetings[]) BundleHelper.getParcelableArray(extras_,"meetings", ParentTeacherMeetings[].class));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replaced intent is read again; meetings changes only when the new intent has the key.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the dialog flag goes into saved state; meetings relies on the retained holder and the
    // intent.
    outState.putBoolean("isSessionDialogDisplayed", isSessionDialogDisplayed);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return ;
    }
    // Absent key gives false.
    isSessionDialogDisplayed = savedInstanceState.getBoolean("isSessionDialogDisplayed");
  }

  @Override
  public void onLogoutRequest(final boolean showDialog) {
    // Hands the superclass's logout-request handling to the main thread with zero delay.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        BookMeetingsActivity_.super.onLogoutRequest(showDialog);
      }
    }
    , 0);
  }

  @Override
  protected void logout(final boolean showDialog) {
    // Superclass logout runs as a background task. Throwables are forwarded to the default
    // uncaught-exception handler with the current worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          BookMeetingsActivity_.super.logout(showDialog);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

    /**
     * Retained across configuration changes: the meetings array plus the superclass's own retained
     * object.
     */
    private static class NonConfigurationInstancesHolder {

    public ParentTeacherMeetings[] meetings;
    public Object superNonConfigurationInstance;
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<BookMeetingsActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, BookMeetingsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity becomes the context, and the fragment is kept so its
      // startActivityForResult receives the result.
      super(fragment.getActivity(), BookMeetingsActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), BookMeetingsActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of preference: androidx fragment (options not passed), platform fragment, Activity
      // context. With any other Context a result cannot be delivered, so startActivity is used and
      // requestCode is dropped.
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

    public BookMeetingsActivity_.IntentBuilder_ meetings(ParentTeacherMeetings[] meetings) {
      // Puts the array into the intent under the meetings key and returns the builder for
      // chaining.
      return super.extra(MEETINGS_EXTRA, meetings);
    }

  }

}
