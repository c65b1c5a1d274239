/*
 * Subclass of LoginFragment that sets up its collaborators, reads the email argument and binds the
 * login widgets before LoginFragment's init runs. onCreate installs this fragment's own
 * view-change notifier, and init_ registers the fragment with it, assigns the persistence, remote
 * and settings facades and copies the email argument. onCreateView inflates the login layout when
 * the parent returns none. onViewCreated then fires the notifier, and onViewChanged looks up each
 * widget and calls init.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvirix.R;
import com.renvirix.data.facades.PersistenceFacade_;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.presentation.view.CustomEditText;
import com.renvirix.settings.SettingsFacade_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment_ extends LoginFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The builder's email setter and injectFragmentArguments_ both use this key; the value arrives
     * only because they share it.
     */
    public static final String EMAIL_ARG = "email";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ is static and attaches to whichever notifier is
        // installed, so init_ has to run between these two replaceNotifier calls, which put the
        // previous notifier back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Injection happens before super.onCreate, so the facades and the email are already set
        // when LoginFragment's own onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_login, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The widget fields are cleared so a fragment that outlives its view, such as one on the
        // back stack, does not hold the destroyed widgets; onViewChanged binds fresh ones for the
        // next view.
        etLoginEmail = null;
        etLoginPassword = null;
        loginButton = null;
        registrationButton = null;
        tvCantLogin = null;
        btnLoginWithSso = null;
        llSso = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        persistenceFacade = PersistenceFacade_.getInstance_(getActivity());
        remoteFacade = RemoteFacade_.getInstance_(getActivity());
        settingsFacade = SettingsFacade_.getInstance_(getActivity());
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookups need contentView_, which onCreateView has just stored, so binding and init
        // happen here, again for every new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        etLoginEmail = (CustomEditText) hasViews.internalFindViewById(R.id.et_email_login);
        etLoginPassword = (CustomEditText) hasViews.internalFindViewById(R.id.et_password_login);
        loginButton = (Button) hasViews.internalFindViewById(R.id.btn_login);
        registrationButton = (Button) hasViews.internalFindViewById(R.id.btn_registration);
        tvCantLogin = (AppCompatTextView) hasViews.internalFindViewById(R.id.tv_cant_login);
        btnLoginWithSso = (Button) hasViews.internalFindViewById(R.id.btn_log_in_with_sso);
        llSso = (LinearLayout) hasViews.internalFindViewById(R.id.ll_log_in_sso);
        // init runs only after every widget field is assigned; an id the layout lacks leaves its
        // field null.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments bundle or no email key, email keeps the value it already had.
        if (args_ != null) {
            if (args_.containsKey(EMAIL_ARG)) {
                email = args_.getString(EMAIL_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, LoginFragment> {

        @Override
        public LoginFragment build() {
            LoginFragment_ fragment_ = new LoginFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ email(String email) {
            args.putString(EMAIL_ARG, email);
            return this;
        }
    }
}
