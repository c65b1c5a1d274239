/*
 * Describes one colleague's entry in a colleagues list. It holds record data (id, version,
 * creator, updater, timestamps and an active flag), the colleague's names, a selection flag and an
 * editable comment. Only isSelected and comment can change after creation; every other field
 * arrives through a Parcel or clone(). equals compares every field, while hashCode uses a subset
 * of them.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

@SuppressWarnings("Convert2Diamond")
public class ColleaguesListItems implements Parcelable {

    private String id;
    private String version;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private boolean isActive = true;
    private Date createdAt;
    private Date updatedAt;
    private String colleagueId;
    private String colleaguesListId;
    private boolean isSelected;

    private String colleagueFullName;
    private String colleagueFirstName;
    private String colleagueLastName;
    private String comment;

    /**
     * Leaves the id, dates and names null, isActive true and isSelected false; clone() starts from
     * this state.
     */
    public ColleaguesListItems() {

    }

    public String getId() { return id; }
    public String getVersion() { return version; }
    public String getCreatedBy() { return createdBy; }
    public String getUpdatedBy() { return updatedBy; }
    public boolean isActive() { return isActive; }
    public Date getCreatedAt() { return createdAt; }
    public Date getUpdatedAt() { return updatedAt; }
    public String getColleagueId() { return colleagueId; }
    public String getColleaguesListId() { return colleaguesListId; }
    public boolean isSelected() { return isSelected; }
    public String getColleagueFullName() { return colleagueFullName; }
    public String getColleagueFirstName() { return colleagueFirstName; }
    public String getColleagueLastName() { return colleagueLastName; }
    public String getComment() { return comment; }

    /**
     * These are the only setters, so selection and comment are the only fields that change after
     * construction.
     */
    public void setSelected(boolean selected) { isSelected = selected; }
    public void setComment(String comment) { this.comment = comment; }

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
        // Both booleans are written as byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        // -1 marks a null date; every other value is epoch milliseconds.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        dest.writeString(this.colleagueId);
        dest.writeString(this.colleaguesListId);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.colleagueFullName);
        dest.writeString(this.colleagueFirstName);
        dest.writeString(this.colleagueLastName);
        dest.writeString(this.comment);
    }

    /**
     * Must read the fields in the same order writeToParcel writes them, or every later value
     * shifts into the wrong field.
     */
    protected ColleaguesListItems(Parcel in) {
        this.id = in.readString();
        this.version = in.readString();
        this.createdBy = in.readString();
        this.updatedBy = in.readString();
        this.isActive = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.colleagueId = in.readString();
        this.colleaguesListId = in.readString();
        this.isSelected = in.readByte() != 0;
        this.colleagueFullName = in.readString();
        this.colleagueFirstName = in.readString();
        this.colleagueLastName = in.readString();
        this.comment = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ColleaguesListItems that = (ColleaguesListItems) o;

        // Returns true only when no field differs. The two booleans are compared directly, and
        // every other field goes through Objects.equals, where two nulls count as equal.
        return !((isActive != that.isActive)
                || (isSelected != that.isSelected)
                || !equals(id, that.id)
                || !equals(version, that.version)
                || !equals(createdBy, that.createdBy)
                || !equals(updatedBy, that.updatedBy)
                || !equals(createdAt, that.createdAt)
                || !equals(updatedAt, that.updatedAt)
                || !equals(colleagueId, that.colleagueId)
                || !equals(colleaguesListId, that.colleaguesListId)
                || !equals(colleagueFullName, that.colleagueFullName)
                || !equals(colleagueFirstName, that.colleagueFirstName)
                || !equals(colleagueLastName, that.colleagueLastName)
                || !equals(comment,that.comment));
    }

    @Override
    public int hashCode() {
        // Hashes twelve values through Arrays.hashCode, with the booleans autoboxed into the
        // varargs array. The first and last names are left out, but equal objects still hash alike
        // because equals also checks those fields.
        return hash(id, version, createdBy, updatedBy,isActive,createdAt,updatedAt,colleagueId,
                colleaguesListId,isSelected,colleagueFullName,comment);
    }

    /**
     * Static two-argument helper that overloads the inherited one-argument equals; the calls
     * inside equals(Object) pick this overload by argument count.
     */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    /**
     * Builds a new instance and assigns each field from this one without calling Object.clone().
     * The Strings and Dates are shared, not duplicated, so a change to a shared Date object shows
     * in both.
     */
    @Override
    public ColleaguesListItems clone() {
        ColleaguesListItems copy = new ColleaguesListItems();
        copy.id = this.getId();
        copy.version = this.getVersion();
        copy.createdBy = this.getCreatedBy();
        copy.updatedBy = this.getUpdatedBy();
        copy.isActive = this.isActive();
        copy.createdAt = this.getCreatedAt();
        copy.updatedAt = this.getUpdatedAt();
        copy.colleagueId = this.getColleagueId();
        copy.colleaguesListId = this.getColleaguesListId();
        copy.isSelected = this.isSelected();

        copy.colleagueFullName = this.getColleagueFullName();
        copy.colleagueFirstName = this.getColleagueFirstName();
        copy.colleagueLastName = this.getColleagueLastName();
        copy.comment = this.getComment();

        return copy;
    }

    public static final Parcelable.Creator<ColleaguesListItems> CREATOR = new Parcelable.Creator<ColleaguesListItems>() {
        @Override
        public ColleaguesListItems createFromParcel(Parcel source) { return new ColleaguesListItems(source); }

        @Override
        public ColleaguesListItems[] newArray(int size) { return new ColleaguesListItems[size]; }
    };
}
