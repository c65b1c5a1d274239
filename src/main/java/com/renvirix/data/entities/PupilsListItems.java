/*
 * Parcelable record of one pupil's entry in a list, holding audit fields, a selection flag and a
 * comment. From outside, only the selection flag and the comment can be changed. writeToParcel and
 * the Parcel constructor share one field order. equals compares every field, while hashCode hashes
 * a subset of them. clone builds a field-by-field copy that shares the Date instances.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

public class PupilsListItems implements Parcelable {
    private String id;
    private String version;
    /**
     * Defaults for instances made with the no-argument constructor. The Parcel constructor
     * replaces them with whatever was written, including null.
     */
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    /**
     * New instances start active. A parcelled instance takes its flag from the stream instead.
     */
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;

    private String pupilId;
    private String pupilsListId;

    private boolean isSelected;
    private String pupilFullName;
    private String pupilFirstName;
    private String pupilLastName;
    private String comment;

    public PupilsListItems() {
    }

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public boolean isActive() {
        return isActive;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getPupilsListId() {
        return pupilsListId;
    }
    public boolean isSelected() {return isSelected;}

    public String getPupilFullName() {
        return pupilFullName;
    }

    public String getPupilFirstName() {
        return pupilFirstName;
    }

    public String getPupilLastName() {
        return pupilLastName;
    }

    public String getComment() {
        return comment;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    // Parcelling part

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.version);
        dest.writeString(this.createdBy);
        dest.writeString(this.updatedBy);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // Both dates use -1 as the marker for null, so a real timestamp of -1 ms would come back
        // as null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.pupilId);
        dest.writeString(this.pupilsListId);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.pupilFullName);
        dest.writeString(this.pupilFirstName);
        dest.writeString(this.pupilLastName);
        dest.writeString(this.comment);
    }

    /**
     * Field initializers run first, then each read replaces the initial value. The reads follow
     * writeToParcel's order exactly.
     */
    protected PupilsListItems(Parcel in) {
        this.isActive = true;
        this.id = in.readString();
        this.version = in.readString();
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        this.isActive = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.pupilId = in.readString();
        this.pupilsListId = in.readString();
        this.isSelected = in.readByte() != 0;
        this.pupilFullName = in.readString();
        this.pupilFirstName = in.readString();
        this.pupilLastName = in.readString();
        this.comment = in.readString();
    }

    public static final Parcelable.Creator<PupilsListItems> CREATOR = new Parcelable.Creator<PupilsListItems>() {
        @Override
        public PupilsListItems createFromParcel(Parcel source) {
            return new PupilsListItems(source);
        }

        @Override
        public PupilsListItems[] newArray(int size) {
            return new PupilsListItems[size];
        }
    };

    /**
     * Compares all fourteen fields: the booleans with ==, the rest null-safely through the static
     * equals helper. The getClass check means instances of different subclasses never compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PupilsListItems item = (PupilsListItems) o;

        return isActive == item.isActive &&
                isSelected == item.isSelected &&
                equals(id, item.id) &&
                equals(version, item.version) &&
                equals(createdBy, item.createdBy) &&
                equals(updatedBy, item.updatedBy) &&
                equals(createdAt, item.createdAt) &&
                equals(updatedAt, item.updatedAt) &&
                equals(pupilId, item.pupilId) &&
                equals(pupilsListId, item.pupilsListId) &&
                equals(pupilFullName, item.pupilFullName) &&
                equals(pupilFirstName, item.pupilFirstName) &&
                equals(pupilLastName, item.pupilLastName) &&
                equals(comment, item.comment);
    }

    /**
     * Hashes twelve of the fourteen fields and leaves out pupilFirstName and pupilLastName.
     * Objects that are equal agree on every field, so they still get equal hashes. The boolean
     * fields are boxed into the varargs array.
     */
    @Override
    public int hashCode() {
        return hash(id, version, createdBy, updatedBy, isActive, createdAt, updatedAt, pupilId, pupilsListId, isSelected, pupilFullName, comment);
    }

    /**
     * Overloads equals by arity, so the two-argument calls inside equals(Object) resolve here.
     * Objects.equals returns true when both arguments are null and otherwise calls
     * obj1.equals(obj2).
     */
    public static boolean equals(Object obj1, Object obj2) {
        return Objects.equals(obj1, obj2);
    }

    /**
     * Arrays.hashCode combines the elements with multiplier 31, and null elements contribute 0.
     */
    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * Starts from the no-argument constructor and overwrites every field through the getters.
     * Because all fourteen fields are copied, clone().equals(this) always holds. Date fields are
     * shared rather than copied. The method does not call Object.clone, and the class does not
     * implement Cloneable.
     */
    public PupilsListItems clone(){
        PupilsListItems newItem = new PupilsListItems();
        newItem.id = this.getId();
        newItem.version = this.getVersion();
        newItem.createdBy = this.getCreatedBy();
        newItem.updatedBy = this.getUpdatedBy();
        newItem.isActive = this.isActive();
        newItem.createdAt = this.getCreatedAt();
        newItem.updatedAt = this.getUpdatedAt();
        newItem.pupilId = this.getPupilId();
        newItem.pupilsListId = this.getPupilsListId();
        newItem.isSelected = this.isSelected();
        newItem.pupilFullName = this.getPupilFullName();
        newItem.pupilFirstName = this.getPupilFirstName();
        newItem.pupilLastName = this.getPupilLastName();
        newItem.comment = this.getComment();
        return newItem;
    }
}
