/*
 * Shows a bottom sheet with one text field, prefilled from the arguments and capped at 30
 * characters. Pressing save hands the trimmed text, or null when it is blank, to a
 * TextChangeListener and closes the sheet. The listener is set only through newInstance and
 * cleared in onDetach.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvirix.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CommentBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = CommentBottomDialogFragment.class.getSimpleName();

    private static final String BUNDLE_TEXT = "BUNDLE_TEXT";

    private TextChangeListener listener;

    private EditText etText;

    public static CommentBottomDialogFragment newInstance(String previousText, TextChangeListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TEXT, previousText);

        CommentBottomDialogFragment fragment = new CommentBottomDialogFragment();
        fragment.setArguments(bundle);
        // The listener lives in a plain field, not in the arguments bundle. A fragment rebuilt
        // from saved state therefore has no listener, and onClick skips the callback.
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bottom_sheet_edit_text, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_save).setOnClickListener(this);

        etText = view.findViewById(R.id.et_text);

        if (getArguments() != null) {
            // An arguments bundle without the text key gives an empty field.
            etText.setText(getArguments().getString(BUNDLE_TEXT, ""));
        }
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etText.setHint(R.string.checklist_comment_hint);

        etText.requestFocus();
    }

    private void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the caller's listener so a detached sheet holds no reference to it.
        this.listener = null;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && etText.getText() != null) {
            String comment = etText.getText().toString().trim();
            // Whitespace-only input reaches the listener as null; for example "  " trims to empty,
            // while " ab " arrives as "ab".
            listener.onTextChanged(comment.isEmpty() ? null : comment);
        }

        // Dismisses on every click, even when no listener is set.
        dismiss();
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

}
