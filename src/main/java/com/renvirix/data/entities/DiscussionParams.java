/*
 * Carries a discussion id and a new-file flag between Android components through a Parcel; both
 * fields are final and set once by a constructor.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("Convert2Diamond")
public class DiscussionParams implements Parcelable {

    private final String  discussionId;
    private final boolean isNewFile;

    public DiscussionParams(String id, boolean isNewFile) {
        this.discussionId = id;
        this.isNewFile = isNewFile;
    }

    /**
     * Private because only CREATOR rebuilds instances from a Parcel; it reads the id and then the
     * flag, the order writeToParcel writes them.
     */
    private DiscussionParams(Parcel source) {
        this.discussionId = source.readString();
        this.isNewFile = source.readByte() != 0;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public boolean isNewFile() {
        return isNewFile;
    }

    //region ----- Parcelable -----

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discussionId);
        // The flag is stored as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (this.isNewFile ? 1 : 0));
    }

    public static final Parcelable.Creator<DiscussionParams> CREATOR = new Parcelable.Creator<DiscussionParams>() {
        @Override
        public DiscussionParams createFromParcel(Parcel source) {
            return new DiscussionParams(source);
        }

        @Override
        public DiscussionParams[] newArray(int size) {
            return new DiscussionParams[size];
        }
    };

    //endregion
}
