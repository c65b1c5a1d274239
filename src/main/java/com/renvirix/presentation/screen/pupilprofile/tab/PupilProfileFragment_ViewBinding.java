/*
 * Connects the pupil profile form in a PupilProfileFragment to its fields and event handlers. The
 * constructor walks the form from top to bottom. Text fields get a TextWatcher that forwards each
 * change to a per-field handler, the birthday and country fields get click handlers, the birthday
 * field also gets a focus handler, and the gender spinner gets an item-selected handler that
 * passes the chosen position. Each view that receives a listener is kept in a private field, along
 * with any watcher, so unbind() can detach exactly those listeners after it nulls the fragment's
 * fields.
 */
package com.renvirix.presentation.screen.pupilprofile.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PupilProfileFragment_ViewBinding implements Unbinder {
  private PupilProfileFragment target;

  /**
   * Views that carry listeners are stored apart from the fragment's fields because unbind() nulls
   * the fragment's fields first and still needs these references afterwards.
   */
  private View firstNameView;

  /**
   * Watchers are kept because removeTextChangedListener removes only the instance that was added,
   * and a new anonymous watcher would not match it.
   */
  private TextWatcher firstNameWatcher;

  private View lastNameView;

  private TextWatcher lastNameWatcher;

  private View birthdayView;

  private TextWatcher birthdayWatcher;

  private View addressView;

  private TextWatcher addressWatcher;

  private View zipCodeView;

  private TextWatcher zipCodeWatcher;

  private View placeView;

  private TextWatcher placeWatcher;

  /**
   * The country view has no watcher field because it only gets a click listener; genderView
   * likewise carries only an item-selected listener.
   */
  private View countryView;

  private View notesView;

  private TextWatcher notesWatcher;

  private View genderView;

  /**
   * The target parameter is final so the anonymous listeners below can call its handlers; source
   * is the fragment's root view.
   */
  public PupilProfileFragment_ViewBinding(final PupilProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are called separately so the raw View stays available for
    // attaching listeners; the string names both the field and the handler for the error raised
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.et_first_name, "field 'etFirstName' and method 'onFirstNameChanged'");
    target.etFirstName = Utils.castView(view, R.id.et_first_name, "field 'etFirstName'", TextInputEditText.class);
    firstNameView = view;
    firstNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only the full current text p0 is passed on; the start, before and count arguments are
        // dropped, and the before and after callbacks do nothing.
        target.onFirstNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameWatcher);
    // TextInputLayout wrappers are bound with no listener, so unbind() only nulls them and has
    // nothing to detach.
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'tilFirstName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_last_name, "field 'etLastName' and method 'onLastNameChanged'");
    target.etLastName = Utils.castView(view, R.id.et_last_name, "field 'etLastName'", TextInputEditText.class);
    lastNameView = view;
    lastNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLastNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameWatcher);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'tilLastName'", TextInputLayout.class);
    // The birthday field gets three listeners on the same view, for a click, a focus change and a
    // text change, and each one goes to its own handler.
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'etBirthday', method 'onBirthdayClicked', method 'onBirthdayFocusChanged', and method 'onBirthdayTextChanged'");
    target.etBirthday = Utils.castView(view, R.id.et_birthday, "field 'etBirthday'", TextInputEditText.class);
    birthdayView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables clicking after the first, so a rapid double tap runs onBirthdayClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is hasFocus: true when the field gains focus, false when it loses it.
        target.onBirthdayFocusChanged(p1);
      }
    });
    birthdayWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBirthdayTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(birthdayWatcher);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onAddressChanged'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextInputEditText.class);
    addressView = view;
    addressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddressChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addressWatcher);
    view = Utils.findRequiredView(source, R.id.et_zip_code, "field 'etZipCode' and method 'onZipCodeChanged'");
    target.etZipCode = Utils.castView(view, R.id.et_zip_code, "field 'etZipCode'", TextInputEditText.class);
    zipCodeView = view;
    zipCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onZipCodeChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(zipCodeWatcher);
    target.tilZipCode = Utils.findRequiredViewAsType(source, R.id.til_zip_code, "field 'tilZipCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_place, "field 'etPlace' and method 'onPlaceChanged'");
    target.etPlace = Utils.castView(view, R.id.et_place, "field 'etPlace'", TextInputEditText.class);
    placeView = view;
    placeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPlaceChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(placeWatcher);
    target.tilPlace = Utils.findRequiredViewAsType(source, R.id.til_place, "field 'tilPlace'", TextInputLayout.class);
    // Country gets a click handler and no TextWatcher, so edits to its text raise no callback from
    // this binding.
    view = Utils.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onSelectCountryClicked'");
    target.etCountry = Utils.castView(view, R.id.et_country, "field 'etCountry'", TextInputEditText.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCountryClicked();
      }
    });
    target.tilCountry = Utils.findRequiredViewAsType(source, R.id.til_country, "field 'tilCountry'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_notes, "field 'etNotes' and method 'onNotesChanged'");
    target.etNotes = Utils.castView(view, R.id.et_notes, "field 'etNotes'", TextInputEditText.class);
    notesView = view;
    notesWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNotesChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(notesWatcher);
    // The spinner is cast to AdapterView to attach the selection listener; onGenderSelected
    // receives the position p2 within the spinner's adapter, not the row id p3.
    view = Utils.findRequiredView(source, R.id.spinner_gender_edit, "field 'genderEdit' and method 'onGenderSelected'");
    target.genderEdit = Utils.castView(view, R.id.spinner_gender_edit, "field 'genderEdit'", Spinner.class);
    genderView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onGenderSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
  }

  @Override
  public void unbind() {
    PupilProfileFragment target = this.target;
    // Reaching here twice throws, because the first call nulls target before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to this view tree.
    target.etFirstName = null;
    target.tilFirstName = null;
    target.etLastName = null;
    target.tilLastName = null;
    target.etBirthday = null;
    target.etAddress = null;
    target.etZipCode = null;
    target.tilZipCode = null;
    target.etPlace = null;
    target.tilPlace = null;
    target.etCountry = null;
    target.tilCountry = null;
    target.etNotes = null;
    target.genderEdit = null;
    target.tvGender = null;

    ((TextView) firstNameView).removeTextChangedListener(firstNameWatcher);
    // Each watcher is removed from its own view before both references are dropped; nulling them
    // first would leave the watcher attached and still calling into the fragment.
    firstNameWatcher = null;
    firstNameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameWatcher);
    lastNameWatcher = null;
    lastNameView = null;
    // Setting the click and focus listeners to null detaches both anonymous listeners, each of
    // which captures target.
    birthdayView.setOnClickListener(null);
    birthdayView.setOnFocusChangeListener(null);
    ((TextView) birthdayView).removeTextChangedListener(birthdayWatcher);
    birthdayWatcher = null;
    birthdayView = null;
    ((TextView) addressView).removeTextChangedListener(addressWatcher);
    addressWatcher = null;
    addressView = null;
    ((TextView) zipCodeView).removeTextChangedListener(zipCodeWatcher);
    zipCodeWatcher = null;
    zipCodeView = null;
    ((TextView) placeView).removeTextChangedListener(placeWatcher);
    placeWatcher = null;
    placeView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    ((TextView) notesView).removeTextChangedListener(notesWatcher);
    notesWatcher = null;
    notesView = null;
    ((AdapterView<?>) genderView).setOnItemSelectedListener(null);
    genderView = null;
  }
}
