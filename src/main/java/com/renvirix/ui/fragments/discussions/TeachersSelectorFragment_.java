/*
 * Fills in the lifecycle wiring for the teachers selector. In onCreate, fragment arguments and
 * then saved state set selectedParticipants, classId and currentTeacherId, and the two facades are
 * fetched through their getInstance_ methods. When the base class returns no view, the shared
 * participants layout is inflated. After view creation, the list, refresh layout, select-all text
 * and divider are bound, select-all clicks go to onClickSelectAll, and init runs. The nested
 * builder and onSaveInstanceState use the same three keys, so a value passed through the builder
 * survives recreation.
 */
package com.renvirix.ui.fragments.discussions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeachersSelectorFragment_
    extends TeachersSelectorFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The same keys link the builder, argument injection and saved state; currentTeacherId adds a
     * third entry compared with the pupils selector.
     */
    public final static String SELECTED_PARTICIPANTS_ARG = "selectedParticipants";
    public final static String CLASS_ID_ARG = "classId";
    public final static String CURRENT_TEACHER_ID_ARG = "currentTeacherId";
    /**
     * Set by onCreateView and cleared in onDestroyView; internalFindViewById depends on it being
     * non-null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Lookup by class for the BeanHolder contract; an unknown class returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is replaced only while init_ and super.onCreate run;
        // afterwards the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Because init_ precedes super.onCreate, the base onCreate sees the injected arguments and
        // facades.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared participants layout only when the base class supplies no view; the
        // view is not attached to the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_choose_discussion_participants, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all four bound views and the root so none of them outlives the view; they are
        // bound again on the next view creation.
        contentView_ = null;
        rvParticipants = null;
        srlRefresh = null;
        tvSelectAll = null;
        viewDivider = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        // Saved state is applied after arguments, so after recreation the saved values, not the
        // builder's, are in effect.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dispatches to onViewChanged, so view binding and init happen on each view creation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TeachersSelectorFragment_ .FragmentBuilder_ builder() {
        return new TeachersSelectorFragment_ .FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvParticipants = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_participants));
        srlRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.srl_refresh_participants));
        // updateUI calls setVisibility on these two views, so they must exist in the layout before
        // init loads data.
        tvSelectAll = ((TextView) hasViews.internalFindViewById(R.id.tv_select_all));
        viewDivider = ((View) hasViews.internalFindViewById(R.id.divider));
        {
            // The click listener is wired only if the select-all view exists.
            View view = hasViews.internalFindViewById(R.id.tv_select_all);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onClickSelectAll();
                    }

                }
                );
            }
        }
        // init runs after binding, so the adapter and loader set up there find the views ready.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(SELECTED_PARTICIPANTS_ARG)) {
                selectedParticipants = args_.getStringArrayList(SELECTED_PARTICIPANTS_ARG);
            }
            if (args_.containsKey(CLASS_ID_ARG)) {
                classId = args_.getString(CLASS_ID_ARG);
            }
            // Each argument is read only if its key is present; otherwise the field keeps its
            // value.
            if (args_.containsKey(CURRENT_TEACHER_ID_ARG)) {
                currentTeacherId = args_.getString(CURRENT_TEACHER_ID_ARG);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(SELECTED_PARTICIPANTS_ARG, selectedParticipants);
        outState.putString(CLASS_ID_ARG, classId);
        // Stored under the keys that restoreSavedInstanceState_ reads back.
        outState.putString(CURRENT_TEACHER_ID_ARG, currentTeacherId);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // With a saved bundle present, all three fields are replaced, and any key missing from it
        // gives null.
        selectedParticipants = savedInstanceState.getStringArrayList(SELECTED_PARTICIPANTS_ARG);
        classId = savedInstanceState.getString(CLASS_ID_ARG);
        currentTeacherId = savedInstanceState.getString(CURRENT_TEACHER_ID_ARG);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TeachersSelectorFragment>
    {


        @Override
        public TeachersSelectorFragment build() {
            // Returns this subclass so the wiring above runs, with the builder's bundle as its
            // arguments.
            TeachersSelectorFragment_ fragment_ = new TeachersSelectorFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TeachersSelectorFragment_ .FragmentBuilder_ selectedParticipants(ArrayList<String> selectedParticipants) {
            args.putStringArrayList(SELECTED_PARTICIPANTS_ARG, selectedParticipants);
            return this;
        }

        public TeachersSelectorFragment_ .FragmentBuilder_ classId(String classId) {
            args.putString(CLASS_ID_ARG, classId);
            return this;
        }

        /**
         * Chaining setters all write into the same bundle; calling one twice keeps the last value.
         */
        public TeachersSelectorFragment_ .FragmentBuilder_ currentTeacherId(String currentTeacherId) {
            args.putString(CURRENT_TEACHER_ID_ARG, currentTeacherId);
            return this;
        }

    }

}
