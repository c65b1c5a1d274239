/*
 * Base for list screens that let the user pick people for a discussion. Subclasses supply the
 * adapter, a loader id, the loader and how results reach the list. init wires the list and
 * pull-to-refresh, then starts a load at once. Each refresh restarts the loader, whose callback
 * passes the result to updateUI and then destroys the loader. getSelectedParticipants reads the
 * adapter's selection and maps it to ids.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.entities.Person;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.entities.TeacherToClasses;
import com.renvirix.data.enums.OrganizationEmployeesType;
import com.renvirix.ui.adapters.DiscussionRecipientsAdapter;
import com.renvirix.ui.fragments.BaseNeedAuthorizationFragment;

import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

abstract class BasePersonSelectorFragment<P extends Person>
    extends BaseNeedAuthorizationFragment
    implements SwipeRefreshLayout.OnRefreshListener {

  @ViewById(R.id.rv_participants)
  protected RecyclerView rvParticipants;
  @ViewById(R.id.srl_refresh)
  protected SwipeRefreshLayout srlRefresh;

  /**
   * Rebuilt from the adapter on every getSelectedParticipants call, so it reflects the current
   * selection only after that call.
   */
  protected ArrayList<String> selectedParticipants = new ArrayList<>();

  /**
   * Stays null when the current class is not found in init.
   */
  protected OrganizationEmployeesType employeesType;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);
  }

  protected void init() {
    SchoolClasses schoolClass = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());
    if (schoolClass != null) {
      employeesType = schoolClass.getOrganizationEmployeesType();
    }

    rvParticipants.setLayoutManager(new LinearLayoutManager(requireContext()));
    rvParticipants.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
    // With no item animator, selection changes redraw rows without animation.
    rvParticipants.setItemAnimator(null);
    rvParticipants.setAdapter(getAdapter());

    srlRefresh.setOnRefreshListener(this);
    // Shows the spinner before the first load; nothing in this class turns it off.
    srlRefresh.setRefreshing(true);

    onRefresh();
  }

  protected abstract DiscussionRecipientsAdapter getAdapter();

  protected void onClickSelectAll() {
    getAdapter().toggleSelectAll();
  }

  @Override
  public void onRefresh() {
    // restartLoader drops any loader already under this id, so every refresh runs a new one built
    // by getLoader.
    LoaderManager.getInstance(this).restartLoader(getLoaderId(), null, loaderCallback);
  }

  private final LoaderManager.LoaderCallbacks<List<P>> loaderCallback = new LoaderManager.LoaderCallbacks<List<P>>() {
    @NonNull
    @Override
    public Loader<List<P>> onCreateLoader(int id, @Nullable Bundle args) {
      return getLoader();
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<P>> loader, List<P> pupils) {
      updateUI(pupils);
      // The loader is destroyed once its result is shown, so it is not kept between refreshes.
      LoaderManager.getInstance(BasePersonSelectorFragment.this).destroyLoader(getLoaderId());
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<P>> loader) {
    }
  };

  protected abstract int getLoaderId();

  protected abstract Loader<List<P>> getLoader();

  protected abstract void updateUI(List<P> pupils);

  /**
   * Relies on getAdapter returning the same adapter that init set on the list. A TeacherToClasses
   * entry contributes its teacher id rather than its own id. Duplicates are kept, so two entries
   * with one teacher id give that id twice.
   */
  protected List<String> getSelectedParticipants() {
    selectedParticipants = new ArrayList<>();
    for (Person person : getAdapter().getSelectedList()) {
      if (person instanceof TeacherToClasses) {
        selectedParticipants.add(((TeacherToClasses) person).getTeacherId());
      } else {
        selectedParticipants.add(person.getId());
      }
    }
    return selectedParticipants;
  }
}
