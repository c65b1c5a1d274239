/*
 * Each profile field is two-way bound to the shared PupilProfileViewModel. Observers write the
 * view model's values into the views and skip text that is already shown. The public handlers pass
 * user edits back as plain strings. The view model's flags set editability, field errors and the
 * birthday date picker. The genders array ties spinner positions to gender strings in both
 * directions.
 */
package com.renvirix.presentation.screen.pupilprofile.tab

import android.app.DatePickerDialog
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYYwithSlashes
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.pupilprofile.PupilProfileViewModel
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The pupil's details tab of PupilProfileActivity; edits go to the activity's view model, which
 * saves them.
 */
class PupilProfileFragment : BaseNewFragment<PupilProfileViewModel>() {

    companion object {
        fun newInstance(): Fragment = PupilProfileFragment()
    }

    /**
     * The view model is the activity's, so this tab and the parents tab read and write one shared
     * state.
     */
    override val viewModel: PupilProfileViewModel by sharedViewModel()

    @BindView(R.id.et_first_name) lateinit var etFirstName: TextInputEditText
    @BindView(R.id.til_first_name) lateinit var tilFirstName: TextInputLayout
    @BindView(R.id.et_last_name) lateinit var etLastName: TextInputEditText
    @BindView(R.id.til_last_name) lateinit var tilLastName: TextInputLayout
    @BindView(R.id.et_birthday) lateinit var etBirthday: TextInputEditText
    @BindView(R.id.et_address) lateinit var etAddress: TextInputEditText
    @BindView(R.id.et_zip_code) lateinit var etZipCode: TextInputEditText
    @BindView(R.id.til_zip_code) lateinit var tilZipCode: TextInputLayout
    @BindView(R.id.et_place) lateinit var etPlace: TextInputEditText
    @BindView(R.id.til_place) lateinit var tilPlace: TextInputLayout
    @BindView(R.id.et_country) lateinit var etCountry: TextInputEditText
    @BindView(R.id.til_country) lateinit var tilCountry: TextInputLayout
    @BindView(R.id.et_notes) lateinit var etNotes: TextInputEditText
    @BindView(R.id.spinner_gender_edit) lateinit var genderEdit: Spinner
    @BindView(R.id.tv_gender) lateinit var tvGender: TextView

    /**
     * The gender array is the spinner's adapter data, so an index here is also a spinner position;
     * gender observing and onGenderSelected both rely on that.
     */
    private val genders by lazy { resources.getStringArray(R.array.gender) }

    override fun getLayoutId() = R.layout.fragment_pupil_profile

    override fun init() {
        super.init()
        // Built from the same genders array, so selection position n is genders[n].
        genderEdit.adapter = ArrayAdapter(requireContext(), R.layout.pupil_profile_gender_spinner_dropdown_item, genders)
        with(viewModel) {
            // Observers use the view's lifecycle, so they stop when the view is destroyed while
            // the fragment lives on.
            firstName.observe(viewLifecycleOwner) { etFirstName.setIfChanged(it) }
            lastName.observe(viewLifecycleOwner) { etLastName.setIfChanged(it) }
            birthday.observe(viewLifecycleOwner) { date ->
                // An unparsable typed date is null here; the typed text stays.
                date?.let { etBirthday.setIfChanged(it.toDDMMYYYYwithSlashes()) }
            }
            gender.observe(viewLifecycleOwner) {
                tvGender.text = it
                // The spinner reports a new selection back through onGenderSelected: the gender it
                // already shows is not selected again.
                genders.indexOf(it).takeIf { index -> index >= 0 && index != genderEdit.selectedItemPosition }
                    ?.let(genderEdit::setSelection)
            }
            address.observe(viewLifecycleOwner) { etAddress.setIfChanged(it) }
            zipCode.observe(viewLifecycleOwner) { etZipCode.setIfChanged(it) }
            place.observe(viewLifecycleOwner) { etPlace.setIfChanged(it) }
            notes.observe(viewLifecycleOwner) { etNotes.setIfChanged(it) }
            // The country field shows only the name of the country object; picking one goes
            // through onSelectCountryClicked.
            country.observe(viewLifecycleOwner) { etCountry.setIfChanged(it.name) }
            // Turns editing on or off for every text field and the gender spinner at once.
            isEditEnabled.observe(viewLifecycleOwner) { enabled ->
                listOf(etFirstName, etLastName, etBirthday, etAddress, etZipCode, etPlace, etCountry, etNotes)
                    .forEach { it.isEnabled = enabled }
                genderEdit.isEnabled = enabled
            }
            // A null error clears the message, so a field that becomes valid loses its error text.
            isFirstNameValid.observe(viewLifecycleOwner) { tilFirstName.error = if (it) null else getString(R.string.empty_field_error) }
            isLastNameValid.observe(viewLifecycleOwner) { tilLastName.error = if (it) null else getString(R.string.empty_field_error) }
            isZipCodeValid.observe(viewLifecycleOwner) { tilZipCode.error = if (it) null else getString(R.string.empty_field_error) }
            isPlaceValid.observe(viewLifecycleOwner) { tilPlace.error = if (it) null else getString(R.string.empty_field_error) }
            isCountryValid.observe(viewLifecycleOwner) { tilCountry.error = if (it) null else getString(R.string.empty_field_error) }
            // The picker opens on the current birthday or, when there is none, on today.
            showDatePickerAction.observe(viewLifecycleOwner) { date ->
                val calendar = Calendar.getInstance().apply { date?.let { time = it } }
                // The picker's month is zero-based, as Calendar's is, so it goes into set
                // unchanged: picking 5 March 2010 gives set(2010, 2, 5, 0, 0, 0).
                DatePickerDialog(requireContext(), { _, year, month, day ->
                    onBirthdayDateChanged(Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }.time)
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }

    /** Text the user just typed comes back from the view model; it is not written again. */
    private fun EditText.setIfChanged(value: String?) {
        // A null value counts as empty: with an empty field and null, nothing is written; with
        // "Ann" shown and null, the field is cleared.
        if (text?.toString() != value.orEmpty()) setText(value.orEmpty())
    }

    /**
     * Each text handler turns the CharSequence into a String for the view model, whose observers
     * then echo it back unchanged.
     */
    fun onFirstNameChanged(text: CharSequence) = viewModel.onFirstNameChanged(text.toString())

    fun onLastNameChanged(text: CharSequence) = viewModel.onLastNameChanged(text.toString())

    fun onBirthdayClicked() = viewModel.onDateClicked()

    /**
     * Gaining focus opens the picker just as a click does; losing focus does nothing.
     */
    fun onBirthdayFocusChanged(hasFocus: Boolean) {
        if (hasFocus) viewModel.onDateClicked()
    }

    /**
     * Typed birthday text is parsed by the view model; see the birthday observer for the
     * unparsable case.
     */
    fun onBirthdayTextChanged(text: CharSequence) = viewModel.onBirthdayTextChanged(text.toString())

    fun onAddressChanged(text: CharSequence) = viewModel.onAddressChanged(text.toString())

    fun onZipCodeChanged(text: CharSequence) = viewModel.onZipCodeChanged(text.toString())

    fun onPlaceChanged(text: CharSequence) = viewModel.onPlaceChanged(text.toString())

    fun onSelectCountryClicked() = viewModel.onSelectCountryClicked()

    fun onNotesChanged(text: CharSequence) = viewModel.onNotesChanged(text.toString())

    /**
     * A position outside the array gives null rather than an exception.
     */
    fun onGenderSelected(position: Int) = viewModel.onGenderSelected(genders.getOrNull(position))
}
