/*
 * Base for message composer screens. Subclasses supply the body view, the message and its
 * validation, and this class adds the options menu and the hand-off to recipient selection.
 * Choosing the next action hides the keyboard. Only if isValidMessage passes does it build the
 * message through getMessage. It then records the active role and an empty JSON properties object
 * on the message. Finally it opens ChooseRecipientsActivity_ with the collected attachments and
 * the schoolId argument.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvirix.R;
import com.renvirix.common.extension.ContextExtensionsKt;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.SendMessageInfo;
import com.renvirix.ui.activities.ChooseRecipientsActivity_;
import com.renvirix.ui.listeners.OnBackPressedListener;
import com.google.gson.JsonObject;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment
public abstract class BaseCreateMessageFragment extends SendMessageBaseFragment implements OnBackPressedListener {

    public static final String TAG = "BaseCreateMessageFragment";

    @ViewById(R.id.vgContainer)
    protected ViewGroup vgContainer;

    /**
     * Shared with subclasses. The same list object is handed to the recipients screen when the
     * message is created.
     */
    protected List<AttachmentFile> attachments = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup vgParentContainer = view.findViewById(R.id.vgContainer);
        // The one-argument getView is the abstract method below, not Fragment.getView(). The view
        // the subclass returns is appended to the layout's vgContainer group.
        vgParentContainer.addView(getView(vgParentContainer));
    }

    protected abstract View getView(ViewGroup vgContainer);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the next action appears in the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create_message, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item goes to the superclass. The next action is always reported as handled,
        // even when validation fails.
        if (item.getItemId() == R.id.action_next) {
            ContextExtensionsKt.hideKeyboard(this);
            if (isValidMessage()) {
                createMessage();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void createMessage() {
        Messages newMessage = getMessage();
        // A null message from the subclass stops here, without opening the recipients screen.
        if (newMessage == null) {
            return;
        }
        newMessage.setCreatedAsActorType(settingsFacade.getActiveRole().getValue(true));
        // new JsonObject().toString() produces "{}", so every new message starts with empty
        // properties.
        newMessage.setMessageProperties(new JsonObject().toString());
        onMessageCreated(newMessage);
    }

    protected void onMessageCreated(Messages newMessage) {
        SendMessageInfo messageInfo = new SendMessageInfo();
        messageInfo.message = newMessage;
        // The list itself is passed, not a copy, so messageInfo sees later changes to attachments.
        messageInfo.files = attachments;
        // Without arguments the school id is an empty string. With arguments that lack "schoolId",
        // getString returns null instead.
        String schoolId = getArguments() != null ? getArguments().getString("schoolId") : "";
        ChooseRecipientsActivity_.intent(getActivity())
                .schoolId(schoolId)
                .messageInfo(messageInfo)
                .start();
    }

    protected abstract Messages getMessage();

    protected abstract boolean isValidMessage();
}
