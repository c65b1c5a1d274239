/*
 * Wraps an inflated layout holding a label, a TextInputEditText and an error container. Hint,
 * input type and error state are properties whose setters push values into those views. The
 * setters carry JvmName so they do not clash on the JVM with the explicit setHint, setInputType
 * and setState functions. setText ignores identical text, so echoing typed text back from a model
 * does not move the cursor. Text and focus listeners are forwarded from the inner field.
 */
package com.renvirix.presentation.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.databinding.LayoutCustomEditTextBinding
import com.google.android.material.textfield.TextInputEditText

/**
 * Labelled text field with an error line below it (layout_custom_edit_text).
 */
class CustomEditText : FrameLayout {

    /**
     * Inflating with this as parent attaches the layout into the FrameLayout. This runs before the
     * init block, so the setters there can use binding.
     */
    private val binding: LayoutCustomEditTextBinding =
        LayoutCustomEditTextBinding.inflate(LayoutInflater.from(context), this)

    val etText: TextInputEditText
        get() = binding.etText

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var hint: String?
        get() = binding.tvLabel.text?.toString()
        /**
         * Renamed so the explicit setHint below keeps its own JVM name.
         */
        @JvmName("setHintValue")
        set(value) {
            binding.tvLabel.text = value
            binding.etText.hint = value
        }

    var inputType: InputTypes = InputTypes.TEXT
        @JvmName("setInputTypeValue")
        set(value) {
            field = value
            binding.etText.inputType = value.type
            // Moves the cursor to the end of the current text, or to 0 when the field is empty.
            binding.etText.setSelection(binding.etText.text?.length ?: 0)
        }

    var state: State = State.Validate
        @JvmName("setStateValue")
        set(value) {
            field = value
            when (value) {
                is State.Validate -> binding.clError.gone()
                is State.Error -> {
                    binding.tvError.text = value.message
                    binding.clError.visible()
                }
            }
        }

    init {
        // Assigning the same default still runs the setter, so the error container starts hidden.
        state = State.Validate
    }

    fun setHint(hint: String?) {
        this.hint = hint
    }

    fun setInputType(inputType: InputTypes) {
        this.inputType = inputType
    }

    fun setState(state: State) {
        this.state = state
    }

    /**
     * null clears the error; a text shows it under the field.
     */
    var error: String?
        get() = (state as? State.Error)?.message
        set(value) {
            // The getter gives null in Validate, so reading error returns what was last set.
            state = if (value == null) State.Validate else State.Error(value)
        }

    val text: String?
        get() = binding.etText.text?.toString()

    /**
     * Leaves the field alone when it already shows text, so echoing typed text back keeps the
     * cursor where it is.
     */
    fun setText(text: String) {
        if (text == binding.etText.text?.toString()) return
        binding.etText.setText(text)
        // Puts the cursor after the new text; for "abc" the selection is 3.
        binding.etText.setSelection(text.length)
    }

    fun setQueryText(text: String) {
        setText(text)
    }

    fun setTextChangedListener(listener: OnTextChanged) {
        // Each call adds another watcher; earlier ones keep firing.
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Fires after every change, including the programmatic one from setText.
                listener.onTextChanged(s)
            }
        })
    }

    fun setOnFocusChangedListener(listener: OnFocusChanged) {
        // An Android view keeps one focus listener, so this replaces any earlier one.
        binding.etText.setOnFocusChangeListener { _, hasFocus -> listener.onFocusChanged(hasFocus) }
    }

    fun interface OnTextChanged {
        fun onTextChanged(text: Editable?)
    }

    fun interface OnFocusChanged {
        fun onFocusChanged(hasFocus: Boolean)
    }

    /**
     * type holds the Android InputType class and variation flags combined with or.
     */
    enum class InputTypes(val type: Int) {
        TEXT(InputType.TYPE_CLASS_TEXT),
        CAP_SENTENCES(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
        EMAIL(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        PASSWORD(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD),
        PHONE_NUMBER(InputType.TYPE_CLASS_PHONE)
    }

    sealed class State {
        object Validate : State()
        /**
         * The message is shown in tvError below the field.
         */
        class Error(val message: String) : State()
    }
}
