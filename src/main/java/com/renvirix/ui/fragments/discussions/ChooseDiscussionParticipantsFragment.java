/*
 * Hosts two tabbed participant pickers, pupils (labelled as parents) and colleagues, for creating
 * or editing a discussion. After views are bound, init decides edit mode from whether a discussion
 * id was passed, reads whether the class is a team class, and builds the toolbar and pages. Team
 * classes get only the colleagues page, with the tabs hidden. When a toolbar item is tapped, the
 * current selections are read from the page fragments and handed to the host activity, if it
 * implements DiscussionEditListener, before the activity handles the item.
 */
package com.renvirix.ui.fragments.discussions;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renvirix.R;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.data.enums.OrganizationParticipantsType;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.data.helpers.StringsHelper;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.ui.adapters.ViewPagerAdapter;
import com.renvirix.ui.fragments.BaseFragment;
import com.renvirix.ui.listeners.DiscussionEditListener;
import com.google.android.material.tabs.TabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_choose_participants)
public class ChooseDiscussionParticipantsFragment extends BaseFragment {
  public static final String TAG = "ChooseDiscussionParticipantsFragment";

  @ViewById(R.id.toolbar)
  protected Toolbar toolbar;
  @ViewById(R.id.fl_progress_layout)
  protected FrameLayout flProgress;
  @ViewById(R.id.tl_choose_participants)
  protected TabLayout tabLayout;
  @ViewById(R.id.vp_choose_participants)
  protected ViewPager viewPager;

  @FragmentArg
  protected String discussionId;
  @FragmentArg
  protected String schoolClassId;
  @FragmentArg
  protected String currentTeacherId;
  @FragmentArg
  protected ArrayList<String> teacherIds = new ArrayList<>();
  @FragmentArg
  protected ArrayList<String> pupilIds = new ArrayList<>();

  protected ViewPagerAdapter viewPagerAdapter;
  @InstanceState
  protected boolean isEdit = false;
  private boolean isTeamClass;
  /**
   * Page indexes in viewPagerAdapter; initTabsPosition sets them after the pages are added.
   */
  private int PARENTS_POSITION = 0;
  private int TEACHERS_POSITION = 1;

  @Bean
  protected PersistenceFacade persistenceFacade;
  @Bean
  protected SettingsFacade settingsFacade;

  @AfterViews
  protected void init() {
    isEdit = discussionId != null;
    // Must run before initTabs, which reads isTeamClass to decide which pages to add.
    isTeamClass();
    initToolbar();
    initTabs();
    initTabsPosition();
  }

  private void initToolbar() {
    toolbar.inflateMenu(R.menu.menu_discussion_participants);
    // Edit mode shows the save item, otherwise the send item.
    toolbar.getMenu().findItem(R.id.action_save_participants).setVisible(isEdit);
    toolbar.getMenu().findItem(R.id.action_send).setVisible(!isEdit);

    toolbar.setTitle(R.string.choose_participants);
    toolbar.setNavigationIcon(isEdit ? R.drawable.ic_close_primary : R.drawable.ic_left);

    toolbar.setOnMenuItemClickListener(item -> {
      // Teachers, pupils and the pupils' real count are pushed to the activity before it handles
      // the item; when the activity is not a DiscussionEditListener the click is not consumed.
      if (getActivity() instanceof DiscussionEditListener){
        DiscussionEditListener discussionEditListener = (DiscussionEditListener) getActivity();
        discussionEditListener.onSelectedTeachersUpdated(getSelectedTeachers());
        discussionEditListener.onSelectedPupilsUpdated(getSelectedPupils(), getRealParticipantsPupilsCount());
        return getActivity().onOptionsItemSelected(item);
      }
      return false;
    });

    toolbar.setNavigationOnClickListener(v -> {
      if (getActivity() instanceof DiscussionEditListener){
        DiscussionEditListener discussionEditListener = (DiscussionEditListener) getActivity();
        discussionEditListener.onChooseParticipantsBackPressed();
      }
    });
  }

  private List<String> getSelectedPupils() {
    // For a team class PARENTS_POSITION stays 0, which is the colleagues page, so the instanceof
    // check fails and an empty list is returned.
    Fragment fragment = viewPagerAdapter.getItem(PARENTS_POSITION);
    if (fragment instanceof PupilsSelectorFragment) {
      return ((PupilsSelectorFragment) fragment).getSelectedParticipants();
    }
    return new ArrayList<>();
  }

  private int getRealParticipantsPupilsCount() {
    Fragment fragment = viewPagerAdapter.getItem(PARENTS_POSITION);
    if (fragment instanceof PupilsSelectorFragment) {
      return ((PupilsSelectorFragment) fragment).getRealParticipantsCount();
    }
    // Zero when there is no pupils page.
    return 0;
  }

  private List<String> getSelectedTeachers() {
    Fragment fragment = viewPagerAdapter.getItem(TEACHERS_POSITION);
    if (fragment instanceof TeachersSelectorFragment) {
      return ((TeachersSelectorFragment) fragment).getSelectedParticipants();
    }
    return new ArrayList<>();
  }

  private void initTabs() {
    OrganizationEmployeesType employeesType = settingsFacade.getOrganizationEmployeesType();
    OrganizationParticipantsType participantsType = settingsFacade.getOrganizationParticipantsType();
    String parentsText = StringsHelper.getString(getContext(), R.string.parents, employeesType, participantsType, null);

    viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
    // The pupils page is added only for non-team classes; for a team class the colleagues page
    // becomes index 0.
    if (!isTeamClass){
    viewPagerAdapter.addFragment(
        PupilsSelectorFragment_
            .builder()
            .classId(schoolClassId)
            .selectedParticipants(pupilIds)
            .build(),
        parentsText);
    }
    // Always added, last, with teacherIds as its preselected ids and currentTeacherId passed
    // along.
    viewPagerAdapter.addFragment(
        TeachersSelectorFragment_
            .builder()
            .classId(schoolClassId)
            .selectedParticipants(teacherIds)
            .currentTeacherId(currentTeacherId)
            .build(),
        getString(R.string.colleagues));

    viewPager.setAdapter(viewPagerAdapter);
    // Only one page exists for a team class, so the tab strip is hidden.
    setVisibleTabLayout();
    tabLayout.setupWithViewPager(viewPager);
  }

  private void setVisibleTabLayout() {
    if (isTeamClass){
      tabLayout.setVisibility(View.GONE);
    }else{
      tabLayout.setVisibility(View.VISIBLE);
    }
  }

  private void initTabsPosition() {
    if (isTeamClass){
      // Only the colleagues page exists, at index 0; PARENTS_POSITION keeps its initial 0.
      TEACHERS_POSITION = 0;
    }else{
      PARENTS_POSITION = 0;
      TEACHERS_POSITION = 1;
    }
  }

  private void isTeamClass(){
    isTeamClass = persistenceFacade.getClassById(schoolClassId).isTeamClass();
  }

}
