/*
 * Lists the two resend flows, tying an image, a button label and a toolbar title to each value.
 * The values are Parcelable so the chosen flow can travel in a Bundle.
 */
package com.renvirix.presentation.screen.resendemailpassword

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renvirix.R

enum class ResourcesForResendEmailPassword(
    @DrawableRes val imgRes: Int,
    @StringRes val btnTextRes: Int,
    @StringRes val toolbarTextRes: Int
) : Parcelable {
    EMAIL(R.drawable.ic_confirm_new, R.string.resend_mail, R.string.confirm_email),
    PASSWORD(R.drawable.ic_door_key, R.string.resend_password, R.string.resend_password);

    companion object CREATOR : Parcelable.Creator<ResourcesForResendEmailPassword> {
        override fun createFromParcel(parcel: Parcel): ResourcesForResendEmailPassword {
            // This is the inverse of writeToParcel: the stored constant name is looked up with
            // valueOf, so a null or unknown name throws.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ResourcesForResendEmailPassword?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
