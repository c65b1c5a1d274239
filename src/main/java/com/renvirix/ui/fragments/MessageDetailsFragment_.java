/*
 * Wraps MessageDetailsFragment with lifecycle wiring, view binding, click and switch listeners,
 * saved-state handling and thread dispatch. In onCreate, init_ loads the attendance string array,
 * looks up the facade singletons and restores saved fields while this fragment's notifier is
 * current. After the view is created, onViewChanged binds the views, attaches listeners for the
 * profile link, three date views, attachments and the all-day switch, and then calls the parent's
 * init(). Some overrides queue the parent's dialog, loader and result-display methods on the main
 * thread. Others run signing, attendance, completion and translation work on a background
 * executor. onDestroyView clears the bound view fields.
 */
package com.renvirix.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.ui.views.EditTextWithSelectionFix;
import com.renvirix.ui.views.NonScrollExpandableListView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.viewpagerindicator.CirclePageIndicator;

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
 * Acts as its own view finder (HasViews) and its own binding listener, so the notifier fired in
 * onViewCreated binds fields against this fragment's root view.
 */
public final class MessageDetailsFragment_
  extends MessageDetailsFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Made current during onCreate so that init_'s registration lands here; it is fired from
   * onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Set by onCreateView and cleared by onDestroyView. While it is null, every internalFindViewById
   * call returns null.
   */
  private View contentView_;
  /**
   * Class-keyed object store behind getBean/putBean; a missing key yields null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  public static MessageDetailsFragment_.FragmentBuilder_ builder() {
    return new MessageDetailsFragment_.FragmentBuilder_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Keeps the notifier that was current so it can be reinstated once init_ has registered this
    // fragment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so attendanceList, the facades and the restored fields are ready
    // for the parent's onCreate.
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
    // A non-null view from the parent is used as is. Otherwise fragment_message_details is
    // inflated without attaching it to the container, which the framework does itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_message_details, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // The parent tears down first while the fields still point at views. Nulling them afterwards
    // keeps a retained fragment from holding the old hierarchy. The profile-link view was never
    // stored in a field, so it needs no clearing.
    super.onDestroyView();
    contentView_ = null;
    ivEvent = null;
    groupEventBox = null;
    tvFromUser = null;
    tvSentTo = null;
    tvIsSignedBy = null;
    topic = null;
    tvContent = null;
    contentEdit = null;
    subjectRow = null;
    subjectView = null;
    tvStartEvent = null;
    tvEndEvent = null;
    dueRow = null;
    dueDateLabel = null;
    dueDate = null;
    signMessageBtn = null;
    btnYourVideoLesson = null;
    attachmentsLayout = null;
    attachmentsProgress = null;
    attachmentList = null;
    changesList = null;
    llChangeList = null;
    pageIndicator = null;
    translateLayout = null;
    tvAttachments = null;
    tvDate = null;
    switchAbsenceAllDay = null;
    vgAbsenceAllDay = null;
    vgAbsenceReason = null;
    tvAbsenceReason = null;
    spAbsenceReason = null;
    tlTabs = null;
    tvAttachmentsCount = null;
    llContainerBottom = null;
    cvPayment = null;
    tvAmountPerPupil = null;
    tvPaymentValue = null;
  }

  private void init_(Bundle savedInstanceState) {
    // Reads resources through the host activity, so init_ depends on the fragment being attached,
    // which holds during onCreate.
    Resources resources_ = this.getActivity().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Loaded once per fragment instance from the attendance array resource, before any view
    // exists.
    attendanceList = resources_.getStringArray(R.array.attendance);
    persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    remoteFacade = RemoteFacade_.getInstance_(getActivity());
    // Restores saved fields last, after the facades are set.
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the parent's onViewCreated and triggers onViewChanged on this fragment.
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
    // Fields are filled from the current root view; an id absent from the layout simply leaves its
    // field null.
    ivEvent = ((ImageView) hasViews.internalFindViewById(R.id.iv_event));
    groupEventBox = ((Group) hasViews.internalFindViewById(R.id.group_event));
    tvFromUser = ((TextView) hasViews.internalFindViewById(R.id.tv_from_user));
    tvSentTo = ((TextView) hasViews.internalFindViewById(R.id.tv_sent_to));
    tvIsSignedBy = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_signed_by));
    topic = ((EditText) hasViews.internalFindViewById(R.id.et_topic));
    tvContent = ((TextView) hasViews.internalFindViewById(R.id.tv_content));
    contentEdit = ((EditTextWithSelectionFix) hasViews.internalFindViewById(R.id.content_edit));
    subjectRow = ((TableRow) hasViews.internalFindViewById(R.id.subject_row));
    subjectView = ((EditText) hasViews.internalFindViewById(R.id.subject));
    tvStartEvent = ((TextView) hasViews.internalFindViewById(R.id.tv_start_event));
    tvEndEvent = ((TextView) hasViews.internalFindViewById(R.id.tv_end_event));
    dueRow = ((TableRow) hasViews.internalFindViewById(R.id.due_row));
    dueDateLabel = ((TextView) hasViews.internalFindViewById(R.id.due_date_label));
    dueDate = ((TextView) hasViews.internalFindViewById(R.id.due_date));
    signMessageBtn = ((Button) hasViews.internalFindViewById(R.id.sign_message_btn));
    btnYourVideoLesson = ((Button) hasViews.internalFindViewById(R.id.btn_video_lesson));
    attachmentsLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.rl_attachments_layout));
    attachmentsProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.progressbar_message_details_attachment));
    attachmentList = ((ViewPager) hasViews.internalFindViewById(R.id.attachment_list));
    changesList = ((NonScrollExpandableListView) hasViews.internalFindViewById(R.id.changes_list));
    llChangeList = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_change_list));
    pageIndicator = ((CirclePageIndicator) hasViews.internalFindViewById(R.id.page_indicator));
    translateLayout = ((Group) hasViews.internalFindViewById(R.id.group_translation));
    tvAttachments = ((TextView) hasViews.internalFindViewById(R.id.tvAttachments));
    tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
    switchAbsenceAllDay = ((SwitchMaterial) hasViews.internalFindViewById(R.id.switch_absence_all_day));
    vgAbsenceAllDay = ((Group) hasViews.internalFindViewById(R.id.group_absence_all_day));
    vgAbsenceReason = ((LinearLayout) hasViews.internalFindViewById(R.id.vg_absence_reason));
    tvAbsenceReason = ((TextView) hasViews.internalFindViewById(R.id.tv_absence_reason));
    spAbsenceReason = ((Spinner) hasViews.internalFindViewById(R.id.sp_absence_reason));
    tlTabs = ((TabLayout) hasViews.internalFindViewById(R.id.tl_tabs));
    tvAttachmentsCount = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_attachments_count));
    llContainerBottom = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_container_bottom));
    cvPayment = ((CardView) hasViews.internalFindViewById(R.id.cv_payment));
    tvAmountPerPupil = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_amount_per_pupil));
    tvPaymentValue = ((AppCompatTextView) hasViews.internalFindViewById(R.id.tv_payment_value));
    {
      // Kept as a local, so its listener is the only thing that holds this view.
      View view = hasViews.internalFindViewById(R.id.tv_link_to_profile);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            MessageDetailsFragment_.this.linkToProfileClicked();
          }

        });
      }
    }
    if (tvDate!= null) {
      tvDate.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          // The same handler serves tvDate, tvStartEvent and tvEndEvent. The clicked view is
          // passed cast to TextView so the parent can tell which date was tapped.
          MessageDetailsFragment_.this.onDateClicked(((TextView) view));
        }

      });
    }
    if (tvStartEvent!= null) {
      tvStartEvent.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MessageDetailsFragment_.this.onDateClicked(((TextView) view));
        }

      });
    }
    if (tvEndEvent!= null) {
      tvEndEvent.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MessageDetailsFragment_.this.onDateClicked(((TextView) view));
        }

      });
    }
    if (tvAttachments!= null) {
      tvAttachments.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          MessageDetailsFragment_.this.onAttachmentsClicked();
        }

      });
    }
    // Each listener is attached only when its view was found, so a layout lacking one of these ids
    // just loses that interaction.
    if (switchAbsenceAllDay!= null) {
      switchAbsenceAllDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Forwards only the new checked state; the CompoundButton itself is not passed on.
          MessageDetailsFragment_.this.onAllDaySwitchChanged(isChecked);
        }

      });
    }
    // Called after all bindings and listeners are in place, so the parent's init() can use any
    // field set above.
    init();
  }

  @Override
  public void onSaveInstanceState(Bundle bundle_) {
    super.onSaveInstanceState(bundle_);
    // Every key written here is read back under the same name in restoreSavedInstanceState_; the
    // two lists must stay in step.
    bundle_.putString("fileName", fileName);
    bundle_.putString("pupilId", pupilId);
    bundle_.putString("schoolId", schoolId);
    bundle_.putBoolean("withSync", withSync);
    bundle_.putBoolean("needOpenAttendanceList", needOpenAttendanceList);
    bundle_.putBoolean("isMessageSent", isMessageSent);
    bundle_.putBoolean("isEditMode", isEditMode);
    bundle_.putBoolean("selectedAttendance", selectedAttendance);
    bundle_.putBoolean("needDisplayToast", needDisplayToast);
    bundle_.putParcelable("translatedMessage", translatedMessage);
    bundle_.putParcelable("messagesInfo", messagesInfo);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    // A null bundle means a fresh start, and the fields keep their initial values.
    if (savedInstanceState == null) {
      return ;
    }
    fileName = savedInstanceState.getString("fileName");
    pupilId = savedInstanceState.getString("pupilId");
    schoolId = savedInstanceState.getString("schoolId");
    // getBoolean returns false for a missing key, so a flag absent from the bundle comes back
    // false.
    withSync = savedInstanceState.getBoolean("withSync");
    needOpenAttendanceList = savedInstanceState.getBoolean("needOpenAttendanceList");
    isMessageSent = savedInstanceState.getBoolean("isMessageSent");
    isEditMode = savedInstanceState.getBoolean("isEditMode");
    selectedAttendance = savedInstanceState.getBoolean("selectedAttendance");
    needDisplayToast = savedInstanceState.getBoolean("needDisplayToast");
    translatedMessage = savedInstanceState.getParcelable("translatedMessage");
    messagesInfo = savedInstanceState.getParcelable("messagesInfo");
  }

  @Override
  protected void showSignErrorDialog(final String message) {
    // Posts the parent's dialog to the main thread and returns at once. This is how the background
    // signing tasks below can show an error.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MessageDetailsFragment_.super.showSignErrorDialog(message);
      }

    }, 0);
  }

  @Override
  protected void restartLoader(final boolean attendance, final boolean needToOpenDetails) {
    // The parent's restartLoader runs on the main thread with both flags captured as passed.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MessageDetailsFragment_.super.restartLoader(attendance, needToOpenDetails);
      }

    }, 0);
  }

  @Override
  protected void doneMessageInUI(final RemoteFacade.MessageDoneResult messages) {
    // Hands the MessageDoneResult to the parent on the main thread so the outcome of background
    // work can update views.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        MessageDetailsFragment_.super.doneMessageInUI(messages);
      }

    }, 0);
  }

  @Override
  protected void signMessage() {
    // Runs the parent's signing on a background thread and returns immediately. A Throwable is
    // forwarded to the default uncaught-exception handler instead of being dropped by the
    // executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          MessageDetailsFragment_.super.signMessage();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void signSignatureMessage() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          MessageDetailsFragment_.super.signSignatureMessage();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void updateAttendance() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          MessageDetailsFragment_.super.updateAttendance();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void changeCompletedState(final Messages messages, final boolean isCompletedBySender) {
    // Both arguments are captured as final when the call is made and used later by the background
    // task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          MessageDetailsFragment_.super.changeCompletedState(messages, isCompletedBySender);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  protected void translateMessage() {
    // Runs the parent's translation off the main thread; callers get no result back from this
    // method.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          MessageDetailsFragment_.super.translateMessage();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Builder returned by builder(); its inherited setters fill the argument bundle that build()
   * attaches.
   */
  public static class FragmentBuilder_
      extends FragmentBuilder<MessageDetailsFragment_.FragmentBuilder_, MessageDetailsFragment>
  {


    @Override
    public MessageDetailsFragment build() {
      // Constructs this subclass so the lifecycle wiring above is used, then sets the collected
      // arguments before returning it.
      MessageDetailsFragment_ fragment_ = new MessageDetailsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
