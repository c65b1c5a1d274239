/*
 * Extends MessageEventFragment with its lifecycle wiring. In onCreate it looks up the facade
 * singletons and restores saved fields. onCreateView inflates fragment_message_event when the
 * superclass supplies no view. onViewCreated fires this instance's notifier, whose onViewChanged
 * binds every view field, attaches click handlers and only then calls init(). onDestroyView drops
 * the view references, and messageId, classId, disableVideoLesson and attendanceInfo are carried
 * across recreation in the saved-state Bundle.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade_;
import com.google.android.material.tabs.TabLayout;
import com.travijuu.numberpicker.library.NumberPicker;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageEventFragment_
    extends MessageEventFragment
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Collects the listeners registered while onCreate runs and is fired once per view creation,
   * from onViewCreated.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Null before onCreateView and after onDestroyView, so internalFindViewById returns null outside
   * that window.
   */
  private View contentView_;
  /**
   * Backs getBean and putBean, keyed by class, so putting a second bean of the same class replaces
   * the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier hands back the static notifier that was current, and it is put back
    // afterwards. Registrations made by init_ therefore land on this instance's notifier and not
    // on whatever other component is being built.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so the facades and restored fields are already set when
    // the superclass's onCreate sees them.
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
    // Passing false for attachToRoot leaves adding the view to the container to the fragment
    // framework.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_message_event, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releasing the old hierarchy lets it be collected while the fragment instance lives on, for
    // example on the back stack. onViewChanged binds the fields again on the next view creation.
    this.contentView_ = null;
    this.childAttend = null;
    this.rbChildYes = null;
    this.rbChildNo = null;
    this.parentAttend = null;
    this.rbParentYes = null;
    this.rbParentNo = null;
    this.childSpots = null;
    this.parentSpots = null;
    this.numberAttending = null;
    this.numberAttendingPicker = null;
    this.attendChildTitle = null;
    this.attendParentTitle = null;
    this.send = null;
    this.btDisabled = null;
    this.divider = null;
    this.cvVideoLesson = null;
    this.tvVideoLessonStart = null;
    this.tvPupilRegistrationOpenUntil = null;
    this.tvParentRegistrationOpenUntil = null;
    this.tlTabs = null;
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which is onViewChangedNotifier_ only because
    // onCreate swapped it in first.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    settingsFacade = SettingsFacade_.getInstance_(getActivity());
    remoteFacade = RemoteFacade_.getInstance_(getActivity());
    // On first creation the bundle is null, so the restored fields keep whatever values they
    // already had.
    restoreSavedInstanceState_(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the superclass's onViewCreated and triggers onViewChanged, which binds the views
    // and calls init().
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static MessageEventFragment_.FragmentBuilder_ builder() {
    return new MessageEventFragment_.FragmentBuilder_();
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
    // An id absent from the layout leaves its field null; only the listener attachments below
    // check for that.
    childAttend = (RadioGroup)hasViews.internalFindViewById(R.id.rg_child_attend);
    rbChildYes = (RadioButton)hasViews.internalFindViewById(R.id.rb_child_yes);
    rbChildNo = (RadioButton)hasViews.internalFindViewById(R.id.rb_child_no);
    parentAttend = (RadioGroup)hasViews.internalFindViewById(R.id.rg_parent_attend);
    rbParentYes = (RadioButton)hasViews.internalFindViewById(R.id.rb_parent_yes);
    rbParentNo = (RadioButton)hasViews.internalFindViewById(R.id.rb_parent_no);
    childSpots = (TextView)hasViews.internalFindViewById(R.id.tv_child_spots);
    parentSpots = (TextView)hasViews.internalFindViewById(R.id.tv_parents_spots);
    numberAttending = (TextView)hasViews.internalFindViewById(R.id.tv_number_attending);
    numberAttendingPicker = (NumberPicker)hasViews.internalFindViewById(R.id.number_picker_attending);
    attendChildTitle = (TextView)hasViews.internalFindViewById(R.id.tv_attend_child_title);
    attendParentTitle = (TextView)hasViews.internalFindViewById(R.id.tv_attend_parent_title);
    send = (Button)hasViews.internalFindViewById(R.id.btn_send);
    btDisabled = (Button)hasViews.internalFindViewById(R.id.btn_disable);
    divider = hasViews.internalFindViewById(R.id.divider);
    cvVideoLesson = (CardView)hasViews.internalFindViewById(R.id.cv_video_lesson);
    tvVideoLessonStart = (TextView)hasViews.internalFindViewById(R.id.tv_video_lesson_start);
    tvPupilRegistrationOpenUntil = (TextView)hasViews.internalFindViewById(R.id.tv_pupil_registration_open_until);
    tvParentRegistrationOpenUntil = (TextView)hasViews.internalFindViewById(R.id.tv_parent_registration_open_until);
    tlTabs = (TabLayout)hasViews.internalFindViewById(R.id.tl_tabs);
    {
      // The join button is not kept in a field; its clicks go straight to onJoinVideoLessonClick.
      View view = hasViews.internalFindViewById(R.id.btn_join_video_lesson);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            MessageEventFragment_.this.onJoinVideoLessonClick();
          }
        });
      }
    }
    // The four radio buttons and the picker all call the same argument-less onClick, so that
    // handler must read the current selections from the bound fields.
    if (rbChildYes!= null) {
      rbChildYes.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          MessageEventFragment_.this.onClick();
        }
      });
    }
    if (rbChildNo!= null) {
      rbChildNo.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          MessageEventFragment_.this.onClick();
        }
      });
    }
    if (rbParentYes!= null) {
      rbParentYes.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          MessageEventFragment_.this.onClick();
        }
      });
    }
    if (rbParentNo!= null) {
      rbParentNo.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          MessageEventFragment_.this.onClick();
        }
      });
    }
    if (numberAttendingPicker!= null) {
      numberAttendingPicker.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          MessageEventFragment_.this.onClick();
        }
      });
    }
    // Called last, so init() sees every field bound and every listener attached.
    init();
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // These keys must match the ones read in restoreSavedInstanceState_.
    savedInstanceState.putString("messageId", this.messageId);
    savedInstanceState.putString("classId", this.classId);
    // The Boolean is boxed as a Serializable, so a null value is saved and restored as null.
    savedInstanceState.putSerializable("disableVideoLesson", this.disableVideoLesson);
    savedInstanceState.putParcelable("attendanceInfo", this.attendanceInfo);
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    this.messageId = savedInstanceState.getString("messageId");
    this.classId = savedInstanceState.getString("classId");
    this.disableVideoLesson = ((Boolean) savedInstanceState.getSerializable("disableVideoLesson"));
    this.attendanceInfo = savedInstanceState.getParcelable("attendanceInfo");
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<MessageEventFragment_.FragmentBuilder_, MessageEventFragment> {

    @Override
    public MessageEventFragment build() {
      // The builder's accumulated arguments are set before the fragment is returned and attached.
      MessageEventFragment_ fragment_ = new MessageEventFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
