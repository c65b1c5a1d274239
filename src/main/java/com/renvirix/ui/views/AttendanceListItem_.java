/*
 * Subclass that gives AttendanceListItem its views: construction registers the instance with its
 * own OnViewChangedNotifier, onFinishInflate inflates item_attendance_list into the frame once and
 * notifies, and onViewChanged then looks up userName and attendanceInfo by id. The static build
 * methods run this whole sequence, so bind can be called on what they return.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvirix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttendanceListItem_ extends AttendanceListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflate so a repeated onFinishInflate call does not add the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AttendanceListItem_(Context context) {
        super(context);
        init_();
    }

    public AttendanceListItem_(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AttendanceListItem_(Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static AttendanceListItem build(Context context) {
        AttendanceListItem_ instance = new AttendanceListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_attendance_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register this as its
        // listener, then puts back whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static AttendanceListItem build(Context context, android.util.AttributeSet attrs) {
        AttendanceListItem_ instance = new AttendanceListItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AttendanceListItem build(Context context, android.util.AttributeSet attrs, int defStyle) {
        AttendanceListItem_ instance = new AttendanceListItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the ids in item_attendance_list are TextViews; a missing id leaves the
        // field null.
        userName = ((TextView) hasViews.internalFindViewById(R.id.user_name));
        attendanceInfo = ((TextView) hasViews.internalFindViewById(R.id.attendance_info));
    }

}
