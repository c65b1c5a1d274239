/*
 * DialogFragment that inflates the progress layout through its view binding into a dialog whose
 * window background is transparent.
 */
package com.renvirix.ui.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renvirix.databinding.FragmentDialogProgressBarBinding;

/**
 * Blocking progress spinner shown over the screen; the user cannot cancel it.
 */
public class ProgressBarDialogFragment extends DialogFragment {

    public static final String TAG = "ProgressBarDialogFragment";

    public static ProgressBarDialogFragment newInstance() {
        ProgressBarDialogFragment fragment = new ProgressBarDialogFragment();
        // Only newInstance sets this; DialogFragment keeps the flag in its saved state, so a
        // recreated instance stays non-cancelable, while one made with the plain constructor stays
        // cancelable.
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With a transparent window background only the inflated layout is visible, without the
        // dialog's default frame; getWindow can return null.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDialogProgressBarBinding.inflate(inflater, container, false).getRoot();
    }
}
