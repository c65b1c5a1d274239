/*
 * Immutable snapshot of an Inventory that can be passed between Android components as a
 * Parcelable. The public constructor copies values from Inventory's getters and turns nullable
 * flags into primitives. writeToParcel and the Parcel constructor then write and read the same
 * fields in one fixed order. That order must match on both sides because a Parcel is read by
 * position. CREATOR is the hook Android uses to rebuild instances from a Parcel.
 */
package com.renvirix.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class InventoryItem extends BaseInventoryItem implements Parcelable {

    private final String id;
    private final String name;
    private final String itemType;
    private final String schoolClassId;
    private final String schoolClassName;
    private final String schoolId;
    private final String schoolName;
    private final String schoolClassPictureId;
    private final String purchasedFeature;
    /**
     * Holds the same Date instance as the source Inventory, not a copy. getPurchasedUntil hands
     * out that shared instance, so mutating it affects both objects.
     */
    private final Date purchasedUntil;
    private final boolean hasUnreadMessages;
    private final boolean isActive;
    private final String colorCode;
    private final boolean isFoxAdmin;
    private final boolean isTeamClass;
    private final boolean isHolderClass;
    private final boolean isHolderOrganization;
    private final boolean migrationPending;

    /**
     * Reads every value once, at construction. isHolderClass and isHolderOrganization are
     * evaluated here, so a null name or null itemType in the source Inventory throws
     * NullPointerException during construction.
     */
    public InventoryItem(Inventory inventory) {
        id = inventory.getId();
        name = inventory.getName();
        itemType = inventory.getItemType();
        schoolClassId = inventory.getSchoolClassId();
        schoolClassName = inventory.getSchoolClassName();
        schoolId = inventory.getSchoolId();
        schoolName = inventory.getSchoolName();
        schoolClassPictureId = inventory.getSchoolClassPictureId();
        purchasedFeature = inventory.getPurchasedFeature();
        purchasedUntil = inventory.getPurchasedUntil();
        // Only an explicit TRUE counts: both null and FALSE become false. migrationPending is
        // converted the same way.
        hasUnreadMessages = Boolean.TRUE.equals(inventory.getHasUnreadMessages());
        isActive = inventory.isActive();
        colorCode = inventory.getColorCode();
        isFoxAdmin = inventory.isFoxAdmin();
        isTeamClass = inventory.isTeamClass();
        isHolderClass = inventory.isHolderClass();
        isHolderOrganization = inventory.isHolderOrganization();
        migrationPending = Boolean.TRUE.equals(inventory.getMigrationPending());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolClassPictureId() {
        return schoolClassPictureId;
    }

    public String getPurchasedFeature() {
        return purchasedFeature;
    }

    public Date getPurchasedUntil() {
        return purchasedUntil;
    }

    public boolean getHasUnreadMessages() {
        return hasUnreadMessages;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean isFoxAdmin() {
        return isFoxAdmin;
    }

    public boolean isTeamClass() {
        return isTeamClass;
    }

    public boolean isMigrationPending() {
        return migrationPending;
    }

    // Parcelling part

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.itemType);
        dest.writeString(this.schoolClassId);
        dest.writeString(this.schoolClassName);
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.schoolClassPictureId);
        dest.writeString(this.purchasedFeature);
        // -1 stands for a null date, and the Parcel constructor maps -1 back to null. The scheme
        // therefore assumes no real timestamp equals -1 ms.
        dest.writeLong(this.purchasedUntil != null ? this.purchasedUntil.getTime() : -1);
        // Unlike the other flags, this one is written as a type-tagged boxed value rather than a
        // byte. The reader must use readValue to stay aligned with the stream.
        dest.writeValue(this.hasUnreadMessages);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.colorCode);
        dest.writeByte(this.isFoxAdmin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTeamClass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHolderClass ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHolderOrganization ? (byte) 1 : (byte) 0);
        dest.writeByte(this.migrationPending ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field on only one side shifts every later read and corrupts the result.
     */
    protected InventoryItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.itemType = in.readString();
        this.schoolClassId = in.readString();
        this.schoolClassName = in.readString();
        this.schoolId = in.readString();
        this.schoolName = in.readString();
        this.schoolClassPictureId = in.readString();
        this.purchasedFeature = in.readString();
        long tmpPurchasedUntil = in.readLong();
        this.purchasedUntil = tmpPurchasedUntil == -1 ? null : new Date(tmpPurchasedUntil);
        // Casts the boxed value back to Boolean and unboxes it into the primitive field.
        this.hasUnreadMessages = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isActive = in.readByte() != 0;
        this.colorCode = in.readString();
        this.isFoxAdmin = in.readByte() != 0;
        this.isTeamClass = in.readByte() != 0;
        this.isHolderClass = in.readByte() != 0;
        this.isHolderOrganization = in.readByte() != 0;
        this.migrationPending = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to rebuild InventoryItem from a Parcel.
     * newArray only allocates the array, and its entries start as null.
     */
    public static final Parcelable.Creator<InventoryItem> CREATOR = new Parcelable.Creator<InventoryItem>() {
        @Override
        public InventoryItem createFromParcel(Parcel source) {
            return new InventoryItem(source);
        }

        @Override
        public InventoryItem[] newArray(int size) {
            return new InventoryItem[size];
        }
    };
}
