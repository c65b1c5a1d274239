/*
 * Holds an anchor's height, width and X/Y position, which HintWindowManager copies onto each hint
 * view. It implements Parcelable by hand so it can be written into and rebuilt from a Parcel.
 */
package com.renvirix.ui.views.hint

import android.os.Parcel
import android.os.Parcelable

data class ViewCoordinate(val anchorViewHeight: Int,
                          val anchorViewWidth: Int,
                          val anchorViewX: Int,
                          val anchorViewY: Int): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order height, width, x, y. createFromParcel must read them in
     * exactly that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anchorViewHeight)
        parcel.writeInt(anchorViewWidth)
        parcel.writeInt(anchorViewX)
        parcel.writeInt(anchorViewY)
    }


    class Creator : Parcelable.Creator<ViewCoordinate> {
        override fun createFromParcel(parcel: Parcel) =
            ViewCoordinate(parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())

        /**
         * Each slot starts as null, as Parcelable.Creator arrays are expected to.
         */
        override fun newArray(size: Int): Array<ViewCoordinate?> = Array(size, {null} )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewCoordinate> = Creator()
    }

}
