/*
 * Offers three filter choices for message lists, each holding a title resource that is returned as
 * its id or resolved to a string through a Context.
 */
package com.renvirix.data.enums;

import android.content.Context;

import com.renvirix.R;

public enum MessageStatusFilter {

    ALL(R.string.messages_all), SENT(R.string.messages_sent), RECEIVED(R.string.messages_received);

    private int title;

    MessageStatusFilter(int title){
        this.title = title;
    }

    public int getTitle() {
        return title;
    }

    public String getTitle(Context context) {
        return context.getString(title);
    }

}
