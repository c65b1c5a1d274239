/*
 * Shows a static notice that a feature can only be used in the web app. The int feature extra, one
 * of the fourteen constants below, selects the title and description strings, and the close icon
 * or back key leave with a slide animation. init sets the title first and the description second.
 * An unrecognised feature value therefore gets its title set and then throws in the description
 * switch.
 */
package com.renvirix.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feature_only_for_web)
public class FeatureOnlyForWebActivity extends BaseActivity {

    /**
     * Values 0 to 13 form the whole accepted range of the feature extra, and each has its own
     * description string in initDescriptions.
     */
    public static final int CREATE_CLASS = 0;
    public static final int CREATE_SURVEY = 1;
    public static final int CREATE_EVENT = 2;
    public static final int CREATE_VIDEO_LESSON = 3;
    public static final int CREATE_FOLDER = 4;
    public static final int EDIT_FOLDER = 5;
    public static final int MANAGE_SCHOOL = 6;
    public static final int TEST_CLASS = 7;
    public static final int TIMETABLE_SETTINGS = 8;
    public static final int SCHOOL_INFO_SETTINGS = 9;
    public static final int CLASS_REGISTER = 10;
    public static final int HOLDER_INFO_SETTINGS = 11;
    public static final int CONSULTATION_DAY = 12;
    public static final int ARCHIVED_CLASS = 13;

    @ViewById
    protected TextView tvTitle, tvDescription;

    @ViewById
    protected ImageView ivClose;

    @Extra
    protected int feature;


    @AfterViews
    void init() {


        initTitle(feature);

        initDescriptions(feature);

        ivClose.setOnClickListener(v -> onBackPressed());

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied right after super.onCreate, so the enter/exit pair animates this screen's
        // arrival.
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition follows finish() so that it applies to the closing transition.
        // Back here always closes the screen directly.
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    private void initTitle(int feature) {

        // ARCHIVED_CLASS is the only feature with its own title. The listed constants and any
        // other value fall through to the shared web-app title, so this switch never throws.
        switch (feature) {

            case ARCHIVED_CLASS:tvTitle.setText(R.string.archived_class_title);break;

            case CREATE_CLASS:
            case CREATE_SURVEY:
            case CREATE_EVENT:
            case CREATE_VIDEO_LESSON:
            case CREATE_FOLDER:
            case EDIT_FOLDER:
            case MANAGE_SCHOOL:
            case TEST_CLASS:
            case TIMETABLE_SETTINGS:
            case SCHOOL_INFO_SETTINGS:
            case CLASS_REGISTER:
            case HOLDER_INFO_SETTINGS:
            case CONSULTATION_DAY:
            default:
                tvTitle.setText(R.string.visit_the_webapp);
                break;
        }

    }

    private void initDescriptions(int feature) {
        // Each constant maps to one description string; TEST_CLASS uses a not-available-to-test
        // text. A value outside 0..13, for example 14, hits default and throws
        // UnsupportedOperationException, which aborts init after the title was already set.
        switch (feature) {

            case CREATE_CLASS:
                tvDescription.setText(R.string.feature_event_only_for_web_create_a_class);
                break;
            case CREATE_SURVEY:
                tvDescription.setText(R.string.feature_event_only_for_web_create_a_survey);
                break;
            case CREATE_EVENT:
                tvDescription.setText(R.string.feature_event_only_for_web_create_an_event);
                break;
            case CREATE_VIDEO_LESSON:
                tvDescription.setText(R.string.feature_event_only_for_web_create_a_video_lesson);
                break;
            case CREATE_FOLDER:
                tvDescription.setText(R.string.feature_event_only_for_web_a_create_folder);
                break;
            case EDIT_FOLDER:
                tvDescription.setText(R.string.feature_event_only_for_web_to_edit_a_folder);
                break;
            case MANAGE_SCHOOL:
                tvDescription.setText(R.string.feature_event_only_for_web_to_manage_your_school);
                break;
            case TEST_CLASS:
                tvDescription.setText(R.string.this_feature_is_not_available_to_test);
                break;
            case TIMETABLE_SETTINGS:
                tvDescription.setText(R.string.feature_event_only_for_web_to_edit_timetables);
                break;
            case SCHOOL_INFO_SETTINGS:
                tvDescription.setText(R.string.feature_event_only_for_web_create_and_edit_the_school_infos);
                break;
            case CLASS_REGISTER:
                tvDescription.setText(R.string.feature_event_only_for_web_class_register);
                break;
            case HOLDER_INFO_SETTINGS:
                tvDescription.setText(R.string.feature_event_only_for_web_to_edit_holder_infos);
                break;
            case CONSULTATION_DAY:
                tvDescription.setText(R.string.feature_event_only_for_web_consultation_hours);
                break;

            case ARCHIVED_CLASS:
                tvDescription.setText(R.string.archived_class_hint);
                break;

            default:
                throw new UnsupportedOperationException();


        }
    }


}
