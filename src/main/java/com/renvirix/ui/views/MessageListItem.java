/*
 * Base for message list rows. Subclasses fill the row from a MessagesInfo through bind, and they
 * report user actions to an ItemClickListener that the owner registers with setListener.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renvirix.data.entities.Messages;
import com.renvirix.data.entities.MessagesInfo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class MessageListItem extends FrameLayout {

    /**
     * The listener is held weakly, so a row does not keep it alive. It starts as a reference to
     * null, so get() returns null until setListener is called.
     */
    protected Reference<ItemClickListener> listenerReference = new WeakReference<>(null);
    protected MessagesInfo messagesInfo;

    public interface ItemClickListener {
        void onMessageClick(MessagesInfo messagesInfo);

        void onMessageCalendarClick(Messages messageId);

        void onMessageTodo(MessagesInfo messagesInfo);

        void onMessageDone(MessagesInfo messagesInfo);

        void onMessageSignaturesClick(MessagesInfo messagesInfo);

        void onMessageAttendanceClick(MessagesInfo messagesInfo);
    }

    public MessageListItem(Context context) {
        super(context);
    }

    public MessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(ItemClickListener listener) {
        listenerReference = new WeakReference<>(listener);
    }

    /**
     * Takes the data, the original and current locale strings and the showTodo flag, and returns
     * the view the subclass has filled.
     */
    public abstract View bind(MessagesInfo data, String originalLocale, String currentLocale,
                              boolean showTodo);

}
