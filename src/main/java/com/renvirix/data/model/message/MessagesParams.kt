/*
 * Wraps one MessagesFilter so it can travel in a Parcel, where it is stored by the name of its
 * enum constant.
 */
package com.renvirix.data.model.message

import android.os.Parcel
import android.os.Parcelable
import com.renvirix.presentation.model.messages.MessagesFilter

class MessagesParams(
    val messageTab: MessagesFilter
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageTab.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagesParams> {
        override fun createFromParcel(parcel: Parcel): MessagesParams {
            // valueOf throws if the stored name matches no constant, and the !! throws if the
            // string read is null.
            return MessagesParams(MessagesFilter.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MessagesParams?> {
            return arrayOfNulls(size)
        }
    }
}
