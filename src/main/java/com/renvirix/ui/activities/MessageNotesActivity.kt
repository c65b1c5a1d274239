/*
 * Lets the user add a dated note to a message's change history and then send the updated message
 * to the server. A text watcher enables the notify button only while there is text, and the click
 * handler asks for confirmation before calling addNotesToMessage. addNotesToMessage rewrites the
 * message properties JSON and passes control to updateMessage. updateMessage sends participants,
 * files and the message, and the shared callback either closes the screen with RESULT_OK through
 * finishUpdate or shows a dialog with mapped error text.
 */
package com.renvirix.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.data.MessageChange
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.settings.SettingsFacade
import com.renvirix.utils.DateTimeUtils.getMessageChangesFormatted
import com.renvirix.utils.DialogUtils
import com.renvirix.utils.DialogUtils.createAndShowDialog
import com.renvirix.utils.DialogUtils.hideProgressDialog
import com.renvirix.utils.DialogUtils.showProgressDialog
import com.google.android.material.button.MaterialButton
import com.google.common.util.concurrent.FutureCallback
import com.google.gson.JsonElement
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.Extra
import org.androidannotations.annotations.ViewById
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date
import javax.inject.Inject

open class MessageNotesActivity : ToolbarActivity() {
    /**
     * Created lazily through Koin, and used only when selectableParticipants was passed in.
     */
    private val viewModel: MessageNotesViewModel by viewModel()

    @ViewById
    lateinit var notes: EditText

    @ViewById
    lateinit var notifyRecipientsBtn: MaterialButton

    @Inject
    protected lateinit var remoteFacade: RemoteFacade

    @Inject
    protected lateinit var persistenceFacade: PersistenceFacade

    @Inject
    protected lateinit var settingsFacade: SettingsFacade

    @Extra
    protected lateinit var sendMessageInfo: SendMessageInfo

    /**
     * An optional extra. When it is null, updateMessage skips sending participants and only
     * updates the files and the message.
     */
    @JvmField
    @Extra
    protected var selectableParticipants: ArrayList<SelectableParticipant>? = null

    @SuppressLint("CheckResult")
    @AfterViews
    fun init() {
        // The button starts disabled because the field begins empty, and the watcher keeps it
        // enabled only while the text is non-empty.
        notifyRecipientsBtn.isEnabled = false
        notes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(note: CharSequence, start: Int, before: Int, count: Int) {
                notifyRecipientsBtn.isEnabled = note.isNotEmpty()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun onToolbarCreated(actionBar: ActionBar) {
        super.onToolbarCreated(actionBar)
        actionBar.setTitle(R.string.msg_edit_notes)
        val view = findViewById<Toolbar>(R.id.nc_toolbar)
        view.setNavigationOnClickListener { onBackPressed() }
    }

    @Click
    protected fun notifyRecipientsBtnClicked() {
        // A second check alongside the disabled button, so an empty note never reaches the
        // confirmation dialog.
        if (TextUtils.isEmpty(notes.text)) {
            DialogUtils.createAndShowDialog(
                this,
                getString(R.string.msg_edit_notes_empty),
                getString(R.string.msg_edit_notes)
            )
        } else {
            createAndShowDialog(
                this,
                getString(R.string.msg_update_message),
                getString(R.string.msg_edit_notify_recipients_alert),
                object : DialogUtils.YesNoListener {
                    // The update runs only when the user confirms, and cancelling leaves the
                    // message unchanged.
                    override fun onPositiveButtonClick(): Boolean {
                        addNotesToMessage()
                        return true
                    }

                    override fun onNegativeButtonClick(): Boolean = true
                })
        }
    }

    private fun addNotesToMessage() {
        val message = sendMessageInfo.message
        // toMutableList copies the existing changes, so the new entry goes into a separate list. A
        // message with no changes starts from an empty list and ends up with a one-element array.
        val changesList = message.changes?.toMutableList() ?: mutableListOf()
        changesList.add(MessageChange().apply {
            date = getMessageChangesFormatted(Date())
            text = notes.text.toString()
        })
        try {
            val changesArray = JSONArray()
            // The whole history is written out again, not just the new entry, because the Changes
            // key below replaces any earlier array. For example, two old changes plus the new note
            // give a three-object array with Date and Text keys.
            for (messageChanges in changesList) {
                val jsonObject = JSONObject()
                jsonObject.put("Date", messageChanges.date)
                jsonObject.put("Text", messageChanges.text)
                changesArray.put(jsonObject)
            }

            val messageJSON = message.messagePropertiesAsJSON
            messageJSON.put("Changes", changesArray)
            message.messageProperties = messageJSON.toString()
        } catch (e: JSONException) {
            // On a JSON failure the properties string keeps its old value, and the progress dialog
            // and remote update below still run.
            e.printStackTrace()
        }

        showProgressDialog(supportFragmentManager)
        updateMessage()
    }

    protected open fun updateMessage() {
        // Copied into a local val so that the null check can smart-cast the mutable property.
        val selectableParticipants = this.selectableParticipants
        if (selectableParticipants != null) {
            viewModel.sendParticipants(sendMessageInfo.message, selectableParticipants)
        }
        remoteFacade.updateFilesList(
            this, sendMessageInfo.message.id, sendMessageInfo.files
        )
        // Only this call's result reaches the callback, so the participant and file updates above
        // do not affect whether the screen closes.
        remoteFacade.updateMessage(sendMessageInfo.message, callback)
    }

    private val callback: FutureCallback<JsonElement?> = object : FutureCallback<JsonElement?> {
        override fun onSuccess(result: JsonElement?) {
            finishUpdate()
        }

        override fun onFailure(t: Throwable) {
            hideProgressDialog(supportFragmentManager)
            // When onHandleError returns true, the error counts as handled and no dialog is shown
            // here.
            if (!onHandleError(t)) {
                // A missing exception message falls through to the generic error. The branches
                // match substrings in order, so the first matching string wins.
                val msg = t.message ?: ""
                val errorTxt =
                    when {
                        msg.contains(getString(R.string.error_bad_request)) ->
                            getString(R.string.error_alert_message_validation_failed)
                        msg.contains(getString(R.string.error_not_found)) ->
                            getString(R.string.error_alert_not_found)
                        msg.contains(getString(R.string.error_message_update)) ->
                            getString(R.string.error_alert_validation_error)
                        else -> getString(R.string.server_error_message)
                    }
                createAndShowDialog(
                    this@MessageNotesActivity,
                    errorTxt,
                    getString(R.string.msg_update_message)
                )
            }
        }
    }

    /**
     * Open so that subclasses can change what happens after a successful save. This version hides
     * the progress dialog, returns RESULT_OK and closes the screen.
     */
    protected open fun finishUpdate() {
        hideProgressDialog(supportFragmentManager)
        setResult(Activity.RESULT_OK)
        finish()
    }
}
