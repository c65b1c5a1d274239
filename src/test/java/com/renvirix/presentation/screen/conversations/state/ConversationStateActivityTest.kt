package com.renvirix.presentation.screen.conversations.state

import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.screen.conversations.awaitUntil
import com.renvirix.presentation.screen.conversations.name.add.AddConversationNameFragment
import com.renvirix.presentation.screen.conversations.participants.add.AddConversationParticipantsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import com.renvirix.domain.model.ConversationParticipant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConversationStateActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun newConversationWithAChosenParticipantIsCreatedOnTheBackend() {
        val activity = Robolectric.buildActivity(ConversationStateActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        awaitUntil { activity.findViewById<android.view.View>(R.id.tv_do_not_ask_again)?.isShown == true || fragments.findFragmentByTag("AddConversationParticipantsFragment") != null }
        activity.findViewById<android.view.View>(R.id.tv_do_not_ask_again)?.takeIf { it.isShown }?.performClick()
        awaitUntil { fragments.findFragmentByTag("AddConversationParticipantsFragment") != null }

        val participants = fragments.findFragmentByTag("AddConversationParticipantsFragment") as AddConversationParticipantsFragment
        var parent: ConversationParticipant? = null
        participants.lifecycleScope.launch { parent = participants.viewModel.participants.first { list -> list.any { it.id == "user-parent" } }.first { it.id == "user-parent" } }
        awaitUntil { parent != null }
        participants.viewModel.onItemClicked(parent!!, true)
        awaitUntil { participants.viewBinding.toolbar.menu.findItem(R.id.action_next).isEnabled }
        participants.viewBinding.toolbar.menu.performIdentifierAction(R.id.action_next, 0)
        awaitUntil { fragments.findFragmentByTag(AddConversationNameFragment.TAG)?.view != null }

        val name = fragments.findFragmentByTag(AddConversationNameFragment.TAG) as AddConversationNameFragment
        name.viewBinding.etSubject.setText("Elternabend")
        awaitUntil { name.viewBinding.toolbar.menu.findItem(R.id.action_create).isEnabled }
        name.viewBinding.toolbar.menu.performIdentifierAction(R.id.action_create, 0)
        awaitUntil { activity.isFinishing }

        val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
        val created = client.request("GET", client.tableUrl("Conversations", null, mapOf("\$filter" to "topic eq 'Elternabend'")), null)
            .asJsonArray.single().asJsonObject
        val members = client.request("GET", client.tableUrl("ConversationUsers", null, mapOf("\$filter" to "conversationId eq '${created.get("id").asString}'")), null)
        assertEquals(setOf("user-teacher", "user-parent"), members.asJsonArray.map { it.asJsonObject.get("userId").asString }.toSet())
    }
}
