package com.renvirix.presentation.screen.conversations.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.domain.model.ConversationItem
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.conversations.chat.files.ConversationSendFilesFragment
import com.renvirix.presentation.screen.conversations.info.media_library.ConversationMediaLibraryFragment
import com.renvirix.presentation.screen.conversations.openSeededChat
import com.renvirix.presentation.screen.conversations.info.openInfo
import com.renvirix.presentation.screen.foxdrive.pickDocument
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.inSight
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.ui.adapters.conversations_delegate.ConversationMessagesAdapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ChatConversationActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun sentMessageReachesTheBackendAndShowsInTheChat() {
        val activity = openSeededChat(app)
        val messages = { (activity.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? ConversationMessagesAdapter)?.items.orEmpty() }
        idleUntil { messages().any { it is ConversationItem.Message } }

        activity.findViewById<RichEditor>(R.id.re_answer)!!.setHtml("Bitte Jause mitnehmen")
        tap(activity.findViewById(R.id.btn_send))
        val sent = { m: Any -> m is ConversationItem.Message.ConversationUserMessage && "Bitte Jause mitnehmen" in m.content }
        idleUntil { messages().any(sent) }

        assertEquals(2, backendRows("ConversationMessages").count { it.get("conversationId").asString == "conversation-1" })
        assertTrue(messages().any(sent))
    }

    /**
     * The add-file sheet's document choice opens the system's picker; a second document added on the send-files screen can be deleted
     * there through the toolbar's delete action; the picked file goes out with the typed text and shows in the chat,
     * and the chat info's attachments row opens the media library that lists it.
     */
    @Test
    fun aDocumentPickedFromTheChatsAddFileSheetIsSentInAFileMessageThatCarriesTheTextAndShowsInTheChat() {
        val activity = openSeededChat(app)
        idleUntil { activity.findViewById<View?>(R.id.iv_add_file)?.isShown == true }
        activity.findViewById<RichEditor>(R.id.re_answer).setHtml("Die Packliste im Anhang")
        tap(activity.findViewById(R.id.iv_add_file))
        val sheet = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().firstOrNull() }
        idleUntil { sheet()?.view != null }
        tap(sheet()!!.requireView().findViewById(R.id.tv_document))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        val file = File(activity.cacheDir, "Packliste-Ausflug.txt").apply { writeText("Jause, Trinkflasche, Regenjacke, Kappe") }
        val picked = Intent().setData(FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file))
        // The picker's provider hands out the document's bytes.
        shadowOf(activity.contentResolver).registerInputStream(picked.data, file.inputStream())
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        val sending = { activity.supportFragmentManager.findFragmentByTag(ConversationSendFilesFragment.TAG)?.view?.findViewById<View>(R.id.btn_send) }
        idleUntil { sending()?.isShown == true }
        // The send-files screen of an open chat says neither that the file is missing nor that the chat is closed.
        val sendFiles = activity.supportFragmentManager.findFragmentByTag(ConversationSendFilesFragment.TAG)!!.requireView()
        assertEquals(listOf(false, false), listOf(R.id.tv_file_not_found, R.id.tv_disabled_message).map { sendFiles.findViewById<View>(it).isShown })
        // Its page shows the file's name in sight; the dots under the page stay far lower than the page.
        val name = sendFiles.findViewById<TextView>(R.id.tv_file_name)
        idleUntil { inSight(name) }
        assertEquals(listOf(true, "Packliste-Ausflug.txt"), listOf(inSight(name), name.text.toString()))
        // One file: no delete action, no dots.
        val delete = sendFiles.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_delete)
        val dots = sendFiles.findViewById<View>(R.id.page_indicator)
        val pager = sendFiles.findViewById<ViewPager>(R.id.attachments_pager)
        assertEquals(listOf(false, false), listOf(delete.isVisible, dots.isShown))
        // A second document, added through the screen's own add-file sheet, shows the delete action in the toolbar and the dots, far lower than the page.
        tap(sendFiles.findViewById(R.id.iv_add_file))
        idleUntil { sheet()?.view != null }
        pickDocument(activity, "Elternbrief.txt", "text/plain") { tap(sheet()!!.requireView().findViewById(R.id.tv_document)) }
        val deleteView = { sendFiles.findViewById<Toolbar>(R.id.toolbar).touchables.firstOrNull { it is TextView && it.text.toString() == activity.getString(R.string.delete) } }
        idleUntil { deleteView()?.let(::inSight) == true && pager.adapter?.count == 2 }
        assertEquals(listOf(true, 2), listOf(dots.isShown, pager.adapter?.count))
        assertTrue(dots.height * 4 < pager.height)
        // Deleting the shown (new) page leaves the first file alone again.
        tap(deleteView()!!)
        val title = { sendFiles.findViewById<Toolbar>(R.id.toolbar).title?.toString() }
        idleUntil { pager.adapter?.count == 1 && "Packliste-Ausflug.txt" in texts(pager) && title() == "Packliste-Ausflug.txt" }
        assertEquals(listOf(false, false, true, "Packliste-Ausflug.txt"), listOf(delete.isVisible, dots.isShown, "Packliste-Ausflug.txt" in texts(pager), title()))
        tap(sending()!!)
        // The file goes up first, its message after it.
        val fileMessages = { backendRows("ConversationMessages").filter { it.get("messageType").asString == "File" } }
        idleUntil { fileMessages().isNotEmpty() }

        val attachment = backendRows("ConversationAttachments").single()
        val message = fileMessages().single()
        assertEquals(attachment.get("messageId").asString, message.get("id").asString)
        assertEquals(listOf("File", "Die Packliste im Anhang"), listOf(message.get("messageType").asString, message.get("content").asString))
        val messages = { (activity.findViewById<RecyclerView>(R.id.rv_messages)?.adapter as? ConversationMessagesAdapter)?.items.orEmpty() }
        val shown = { messages().filterIsInstance<ConversationItem.Message.ConversationUserMessage>().singleOrNull { "Die Packliste" in it.content } }
        idleUntil { shown() != null }
        assertEquals(1, shown()?.files?.size)

        tap(openInfo(activity).viewBinding.llMediaLibrary)
        val library = { activity.supportFragmentManager.findFragmentByTag(ConversationMediaLibraryFragment.TAG)?.view?.findViewById<ViewGroup>(R.id.rv_items) }
        idleUntil { library() != null }
        val listed = rowWith(library()!!, "Packliste-Ausflug.txt")
        assertEquals(listOf(true, true), listOf(listed.isShown, "Tina Lehrer" in texts(listed)))
    }
}
