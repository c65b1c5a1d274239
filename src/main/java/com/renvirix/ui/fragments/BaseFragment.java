/*
 * Base for the app's fragments: it queues work until the fragment is shown, throttles repeated
 * clicks and keeps event-bus membership in step with resume and pause. Runnables from runWhenReady
 * wait in a list until executeTasks posts them to the shared handler, which happens when the
 * fragment becomes visible unless a subclass opts out. onStop drops whatever is still posted, and
 * onDestroyView drops whatever is still queued.
 */
package com.renvirix.ui.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.renvirix.app.SchoolFoxApplication;
import com.renvirix.data.events.MoveToForegroundBackgroundEvent;
import com.renvirix.tracking.TrackingClient;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

public abstract class BaseFragment extends Fragment {

    protected List<Runnable> delayedRunnableList = new ArrayList<>();
    /**
     * Created during construction, so it posts to the looper of the thread that builds the
     * fragment; deferred and click work both run through it.
     */
    protected Handler handler = new Handler();
    protected TrackingClient trackingClient = KoinJavaComponent.get(TrackingClient.class);

    private long lastTimeClicked = 0L;

    protected void runWhenReady(Runnable... listener) {
        for (Runnable runnable : listener) {
            // Duplicates are found by equals, so passing the same runnable twice queues it once.
            if (!delayedRunnableList.contains(runnable)) {
                delayedRunnableList.add(runnable);
            }
        }
    }

    protected void cleanDelayedRunnableList() {
        delayedRunnableList.clear();
    }

    protected void onClickDelayed(Runnable runnable) {
        long clickTime = SystemClock.elapsedRealtime();

        // Clicks at 5000 ms and 5600 ms differ by 600, which is under 1000, so the second is
        // dropped; an ignored click doesn't move the window, so a click at 6000 ms passes.
        if (clickTime - lastTimeClicked < 1000) {
            return;
        }

        lastTimeClicked = SystemClock.elapsedRealtime();
        handler.post(runnable);
    }

    protected void executeTasks() {
        // Runnables are posted rather than run inline, and the list is cleared at once, so any
        // that onStop removes before they run are lost.
        for (Runnable runnable : delayedRunnableList) {
            handler.post(runnable);
        }
        delayedRunnableList.clear();
    }

    protected void hideKeyboard() {
        if (getActivity() == null) {
            return;
        }
        View view = getActivity().getCurrentFocus();
        // The window token comes from the focused view; with nothing focused the keyboard is left
        // as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (shouldExecuteTasksWhenFragmentVisibleToUser() && isVisibleToUser) {
            executeTasks();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Registering delivers the latest sticky foreground/background event at once; an
            // exception from a repeat registration is swallowed.
            SchoolFoxApplication.getEventBus().register(this);
        } catch (EventBusException ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            SchoolFoxApplication.getEventBus().unregister(this);
        } catch (EventBusException ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        delayedRunnableList.clear();
        UiThreadExecutor.cancelAll("");
        BackgroundExecutor.cancelAll("", true);
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoveOrForegroundEvent(MoveToForegroundBackgroundEvent event) {
        if (event.isForeground()) {
            onMoveToForeground();
        } else {
            onMoveToBackground();
        }
    }

    protected boolean shouldExecuteTasksWhenFragmentVisibleToUser() {
        return true;
    }

    protected void onMoveToForeground() {
    }

    protected void onMoveToBackground() {
    }

}
