/*
 * Dialog that asks the user to rate the app with one of four reaction icons. Bad or OK opens a
 * comment panel whose Cancel and Submit buttons both send the rating as feedback, while Good or
 * Great sends it at once. Sending writes the rating and a JSON comment onto the stored user and
 * pushes it through the remote facade. A progress bar replaces the panels until the callback
 * brings back the success icon or a panel. The facades are fetched in onCreate, so they exist
 * before the listeners wired in onViewCreated can call updateUserRating.
 */
package com.renvirix.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvirix.R;
import com.renvirix.data.entities.Users;
import com.renvirix.data.enums.AppRating;
import com.renvirix.data.facades.RemoteFacade;
import com.renvirix.data.facades.RemoteFacade_;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.settings.SettingsFacade_;
import com.renvirix.utils.CommonUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

@SuppressWarnings("ConstantConditions")
public class AppRatingDialog extends DialogFragment {

    public static final String TAG = "AppRatingDialog";

    public static AppRatingDialog newInstance() {
        return new AppRatingDialog();
    }

    private RemoteFacade remoteFacade;
    private SettingsFacade settingsFacade;

    private TextInputEditText etComment;

    private ViewGroup vgReaction;
    private ViewGroup vgPositive;
    private ViewGroup vgNegative;
    private ImageView ivSuccess;
    private ProgressBar progressBar;

    /**
     * Runs the delayed auto-dismiss after a successful feedback send; onDestroy clears it so
     * nothing fires after teardown.
     */
    private final Handler handler = new Handler();

    /**
     * Set by reactionListener before any send; updateUserRating stores its toString on the user.
     */
    private AppRating selectedRating;
    /**
     * Optional; it is told through onDismissed whenever the dialog is dismissed.
     */
    private Listener listener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.settingsFacade = SettingsFacade_.getInstance_(getContext());
        this.remoteFacade = RemoteFacade_.getInstance_(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If inflation throws, the dialog dismisses itself and returns no view.
        try {
            return inflater.inflate(R.layout.dialog_app_rating, container, false);
        } catch (Exception e) {
            dismiss();
            return null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ImageView btnClose = view.findViewById(R.id.btn_close);
        final TextView btnCancel = view.findViewById(R.id.btn_cancel);
        final TextView btnSubmit = view.findViewById(R.id.btn_submit);
        final TextView btnRateNow = view.findViewById(R.id.btn_rate_now);
        final TextView btnNever = view.findViewById(R.id.btn_never);
        final ImageView ivBad = view.findViewById(R.id.iv_bad);
        final ImageView ivOk = view.findViewById(R.id.iv_ok);
        final ImageView ivGood = view.findViewById(R.id.iv_good);
        final ImageView ivGreat = view.findViewById(R.id.iv_great);

        etComment = view.findViewById(R.id.et_text);
        vgReaction = view.findViewById(R.id.vg_reaction);
        vgPositive = view.findViewById(R.id.vg_positive);
        vgNegative = view.findViewById(R.id.vg_negative);
        progressBar = view.findViewById(R.id.progressBar);
        ivSuccess = view.findViewById(R.id.iv_success);

        // Start state: only the reaction icons are visible, and the other views appear as the flow
        // advances.
        vgReaction.setVisibility(View.VISIBLE);
        vgPositive.setVisibility(View.GONE);
        vgNegative.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        ivSuccess.setVisibility(View.GONE);

        // SRC_IN keeps the spinner drawable's shape and replaces its colour with white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        btnNever.setOnClickListener(v -> dismissAllowingStateLoss());
        btnRateNow.setOnClickListener(v -> {
            String appPackageName = getContext().getPackageName();
            try {
                // Tries the store app through the market scheme first; if no activity handles it,
                // this falls back to the web listing, and if that also fails the dialog still
                // dismisses.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (Exception e) {
                    //do nothing
                }
            }
            dismissAllowingStateLoss();
        });

        btnCancel.setOnClickListener(v -> updateUserRating(true));
        btnSubmit.setOnClickListener(v -> updateUserRating(true));

        ivBad.setOnClickListener(reactionListener);
        ivOk.setOnClickListener(reactionListener);
        ivGood.setOnClickListener(reactionListener);
        ivGreat.setOnClickListener(reactionListener);

        // The close button is shown only when the dialog is cancelable, matching the outside-touch
        // rule set in onCreateDialog.
        btnClose.setVisibility(this.isCancelable() ? View.VISIBLE : View.GONE);
        btnClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCancelable());
        dialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme_DialogAnimation;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Point point = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(point);
            // The dialog is 90% of the display width; for example, a 1080 px display gives 972.
            final int width = (int) (point.x * 0.9);
            window.setGravity(Gravity.CENTER);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, including the 1500 ms auto-dismiss.
        handler.removeCallbacksAndMessages(null);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * feedback is true from the comment panel and false from Good or Great; it decides which view
     * returns after the server reply.
     */
    private void updateUserRating(boolean feedback) {
        // Packs the comment text plus platform, a fixed app version string, SDK level, language
        // and device model into one JSON object, stored as the rating comment.
        final JsonObject extra = new JsonObject();
        extra.addProperty("Comment", etComment.getText().toString());
        extra.addProperty("Platform", "Android");
        extra.addProperty("ApplicationVersion", "10.4.0");
        extra.addProperty("OsVersion", String.valueOf(Build.VERSION.SDK_INT));
        extra.addProperty("PhoneLanguage", CommonUtils.getLocale().getLanguage());
        extra.addProperty("PhoneModel", CommonUtils.getDeviceName());

        // Without a stored user there is nothing to update, so the dialog just closes.
        Users user = settingsFacade.getUser();
        if (user == null) {
            dismissAllowingStateLoss();
            return;
        }
        user.setApplicationRating(selectedRating.toString());
        user.setRatingComment(extra.toString());

        // Hides the panels and the keyboard while the request runs.
        progressBar.setVisibility(View.VISIBLE);
        vgNegative.setVisibility(View.GONE);
        vgReaction.setVisibility(View.GONE);
        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etComment.getWindowToken(), 0);

        remoteFacade.updateUser(user, new RemoteFacade.Listener<String>() {
            @Override
            public void onSuccess(String data) {
                // Posting to the progress bar runs these view changes on the UI thread, whatever
                // thread delivers the callback.
                progressBar.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    // A feedback success shows the check icon and closes after 1500 ms; a Good or
                    // Great success shows the positive panel and stays open.
                    if (feedback) {
                        ivSuccess.setVisibility(View.VISIBLE);
                    } else {
                        vgPositive.setVisibility(View.VISIBLE);
                    }
                });
                if (feedback) {
                    handler.postDelayed(() -> dismissAllowingStateLoss(),1500);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                progressBar.post(() -> {
                    progressBar.setVisibility(View.GONE);
                    // On failure the user returns to where they started: the comment panel for
                    // feedback, the reaction icons otherwise.
                    if (feedback) {
                        vgNegative.setVisibility(View.VISIBLE);
                    } else {
                        vgReaction.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Bad and OK only open the comment panel; Good and Great send the rating immediately without
     * showing it.
     */
    private final View.OnClickListener reactionListener = view -> {
        switch (view.getId()) {
            case R.id.iv_bad: {
                selectedRating = AppRating.Bad;
                vgReaction.setVisibility(View.GONE);
                vgNegative.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.iv_ok: {
                selectedRating = AppRating.OK;
                vgReaction.setVisibility(View.GONE);
                vgNegative.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.iv_good: {
                selectedRating = AppRating.Good;
                updateUserRating(false);
            }
            break;
            case R.id.iv_great: {
                selectedRating = AppRating.Great;
                updateUserRating(false);
            }
            break;
        }
    };

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal path, including the automatic one after feedback.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public interface Listener {
        void onDismissed();
    }
}
