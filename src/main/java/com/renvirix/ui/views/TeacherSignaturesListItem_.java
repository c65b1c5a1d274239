/*
 * Concrete TeacherSignaturesListItem that supplies its facades and view fields. Each constructor
 * runs init_, which registers the instance for view callbacks and fetches both facade instances
 * with the view's context. onFinishInflate then inflates item_signatures_list once and notifies,
 * so onViewChanged binds the four views by id. The static build methods do both steps, so the
 * returned row can be bound at once.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.settings.SettingsFacade_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherSignaturesListItem_ extends TeacherSignaturesListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being added twice when onFinishInflate runs from build and again from
     * the framework for a view created from XML.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TeacherSignaturesListItem_(Context context) {
        super(context);
        init_();
    }

    public TeacherSignaturesListItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TeacherSignaturesListItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static TeacherSignaturesListItem build(Context context) {
        TeacherSignaturesListItem_ instance = new TeacherSignaturesListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_signatures_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier while it is swapped in, and the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The facades are set in the constructor, before inflation, so bindUserName can use them
        // as soon as the views exist.
        persistenceFacade = PersistenceFacade_.getInstance_(getContext());
        settingsFacade = SettingsFacade_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "hiding", "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // An id absent from the layout gives null, and a wrong T fails with a cast error at the
        // caller.
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static TeacherSignaturesListItem build(Context context, AttributeSet attrs) {
        TeacherSignaturesListItem_ instance = new TeacherSignaturesListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static TeacherSignaturesListItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        TeacherSignaturesListItem_ instance = new TeacherSignaturesListItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // signature_icon is looked up here in addition to the three views that
        // ParentSignaturesListItem_ also looks up.
        userName = ((TextView) hasViews.internalFindViewById(R.id.user_name));
        signatureInfo = ((TextView) hasViews.internalFindViewById(R.id.signature_info));
        attendanceIcon = ((ImageView) hasViews.internalFindViewById(R.id.attendance_icon));
        signatureIcon = ((ImageView) hasViews.internalFindViewById(R.id.signature_icon));
    }

}
