/*
 * A dialog fragment whose whole content view closes it on tap. Each dismissal is then reported to
 * an optional listener.
 */
package com.renvirix.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.renvirix.databinding.DialogSignatureSuccessBinding;

/**
 * Confirms a signed message; a tap closes it, and the listener hears of every dismissal.
 */
public class SignatureSuccessDialog extends DialogFragment {

    public static final String TAG = "SignatureSuccessDialog";

    /**
     * The listener is held only as a field, so a recreated dialog has none until setListener is
     * called again.
     */
    private Listener listener = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogSignatureSuccessBinding binding = DialogSignatureSuccessBinding.inflate(inflater, container, false);
        binding.getRoot().setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for any dismissal, including the tap above or a back press. The listener is called
        // after the base dismissal has run.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public interface Listener {
        void onDismissed();
    }
}
