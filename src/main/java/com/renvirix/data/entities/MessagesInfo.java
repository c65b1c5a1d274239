/*
 * Parcelable bundle of one message, its attachment list and a few flags, used to pass them between
 * Android components. Instances are made with the no-argument constructor and filled through
 * setters. The parcel order is message, files, reloadSingleMessage, hasFiles, recipientsType. This
 * differs from the declaration order, and writeToParcel and the Parcel constructor must stay in
 * step.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessagesInfo implements Parcelable {

    /**
     * Intended values for recipientsType. The field itself accepts any string and is not checked
     * against them.
     */
    public static final String NOT_ALL_RECIPIENTS_FLAG = "NotAll";
    public static final String ALL_RECIPIENTS_FLAG = "All";
    public static final String SINGLE_RECIPIENTS_FLAG = "Single";

    private Messages message;
    /**
     * Stored separately, not derived from files, so the two agree only if callers set both.
     */
    private boolean hasFiles;
    private List<AttachmentFile> files;
    private boolean reloadSingleMessage;
    private String recipientsType;

    public Messages getMessage() {
        return message;
    }

    public void setMessage(Messages message) {
        this.message = message;
    }

    public boolean isHasFiles() {
        return hasFiles;
    }

    public void setHasFiles(boolean hasFiles) {
        this.hasFiles = hasFiles;
    }

    public List<AttachmentFile> getFiles() {
        return files;
    }

    public void setFiles(List<AttachmentFile> files) {
        this.files = files;
    }

    public boolean isReloadSingleMessage() {
        return reloadSingleMessage;
    }

    public void setReloadSingleMessage(boolean reloadSingleMessage) {
        this.reloadSingleMessage = reloadSingleMessage;
    }

    public String getRecipientsType() {
        return recipientsType;
    }

    public void setRecipientsType(String recipientsType) {
        this.recipientsType = recipientsType;
    }

    public MessagesInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class along with its contents. The reader passes
        // the Messages class loader so that class can be resolved.
        dest.writeParcelable(this.message, flags);
        // A null files list is written as a count of -1 and read back as null by
        // createTypedArrayList. An empty list comes back as an empty list.
        dest.writeTypedList(this.files);
        dest.writeByte(this.reloadSingleMessage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasFiles ? (byte) 1 : (byte) 0);
        dest.writeString(this.recipientsType);
    }

    protected MessagesInfo(Parcel in) {
        this.message = in.readParcelable(Messages.class.getClassLoader());
        this.files = in.createTypedArrayList(AttachmentFile.CREATOR);
        this.reloadSingleMessage = in.readByte() != 0;
        this.hasFiles = in.readByte() != 0;
        this.recipientsType = in.readString();
    }

    public static final Parcelable.Creator<MessagesInfo> CREATOR = new Parcelable.Creator<MessagesInfo>() {
        @Override
        public MessagesInfo createFromParcel(Parcel source) {
            return new MessagesInfo(source);
        }

        @Override
        public MessagesInfo[] newArray(int size) {
            return new MessagesInfo[size];
        }
    };
}
