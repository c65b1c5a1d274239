/*
 * Plain data holder that Gson fills from JSON describing one class or organization entry, with
 * school, purchase, permission and unread-state details. Every field carries @Expose, so all of
 * them take part when Gson is built to skip unexposed fields. Boolean flags stay boxed and
 * nullable as parsed. Some is-getters fold a missing value to false, while others return the raw
 * Boolean. InventoryItem reads these getters to build its primitive, parcelable snapshot.
 */
package com.renvirix.data.entities;

import com.renvirix.data.enums.PurchasedFeatureType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Inventory {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("itemType")
    private String itemType;

    @Expose
    @SerializedName("schoolClassId")
    private String schoolClassId;

    @Expose
    @SerializedName("schoolClassName")
    private String schoolClassName;

    @Expose
    @SerializedName("schoolId")
    private String schoolId;

    @Expose
    @SerializedName("schoolName")
    private String schoolName;

    @Expose
    @SerializedName("schoolClassPictureId")
    private String schoolClassPictureId;

    @Expose
    private String purchasedFeature;

    /**
     * Parsed with whatever date handling the Gson instance is configured with, and left null when
     * the key is absent.
     */
    @Expose
    @SerializedName("purchasedUntil")
    private Date purchasedUntil;

    /**
     * Boxed so that an absent key stays null instead of becoming false. Readers of the raw getters
     * must handle null.
     */
    @Expose
    @SerializedName("hasUnreadMessages")
    private Boolean hasUnreadMessages;

    @Expose
    @SerializedName("hasUnreadNews")
    private Boolean hasUnreadNews;

    @Expose
    @SerializedName("applicationType")
    private String applicationType;

    @Expose
    @SerializedName("isFoxAdmin")
    private Boolean isFoxAdmin;

    @Expose
    @SerializedName("canCreateClasses")
    private Boolean canCreateClasses;

    @Expose
    @SerializedName("isActive")
    private Boolean isActive;

    @Expose
    @SerializedName("isTestOrganization")
    private Boolean isTestOrganization;

    @Expose
    @SerializedName("isSchoolValid")
    private Boolean isSchoolValid;

    @Expose
    @SerializedName("isSchoolTerminated")
    private Boolean isSchoolTerminated;

    @Expose
    @SerializedName("isConnectedToPrincipal")
    private Boolean isConnectedToPrincipal;

    @Expose
    @SerializedName("isTeamClass")
    private Boolean isTeamClass;

    @Expose
    @SerializedName("teacherRole")
    private String teacherRole;

    @Expose
    private Boolean migrationPending;

    @Expose
    @SerializedName("colorCode")
    private String colorCode;

    @Expose
    private String schoolHolder;

    @Expose
    private String organizationParticipantsType;

    @Expose
    private String schoolOrganizationType;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getSchoolClassId() {
        return schoolClassId;
    }

    public void setSchoolClassId(String schoolClassId) {
        this.schoolClassId = schoolClassId;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public void setSchoolClassName(String schoolClassName) {
        this.schoolClassName = schoolClassName;
    }

    /**
     * Returns the raw Boolean, which may be null.
     */
    public Boolean getHasUnreadNews() {
        return hasUnreadNews;
    }

    public void setHasUnreadNews(Boolean hasUnreadNews) {
        this.hasUnreadNews = hasUnreadNews;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolClassPictureId() {
        return schoolClassPictureId;
    }

    public void setSchoolClassPictureId(String schoolClassPictureId) {
        this.schoolClassPictureId = schoolClassPictureId;
    }

    public String getPurchasedFeature() {
        return purchasedFeature;
    }

    public void setPurchasedFeature(String purchasedFeature) {
        this.purchasedFeature = purchasedFeature;
    }

    public Date getPurchasedUntil() {
        return purchasedUntil;
    }

    public void setPurchasedUntil(Date purchasedUntil) {
        this.purchasedUntil = purchasedUntil;
    }

    /**
     * May return null. InventoryItem counts only Boolean.TRUE as true and turns null into false.
     */
    public Boolean getHasUnreadMessages() {
        return hasUnreadMessages;
    }

    public void setHasUnreadMessages(Boolean hasUnreadMessages) {
        this.hasUnreadMessages = hasUnreadMessages;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    /**
     * Folds a missing flag to false, so callers get a primitive without a null check.
     * isCanCreateClasses, isActive, isConnectedToPrincipal, isTeamClass and isTestOrganization
     * follow the same pattern.
     */
    public boolean isFoxAdmin() {
        return isFoxAdmin != null ? isFoxAdmin : false;
    }

    /**
     * Accepts null, which isFoxAdmin then reports as false.
     */
    public void setFoxAdmin(Boolean foxAdmin) {
        isFoxAdmin = foxAdmin;
    }

    public boolean isCanCreateClasses() {
        return canCreateClasses != null ? canCreateClasses : false;
    }

    public void setCanCreateClasses(Boolean canCreateClasses) {
        this.canCreateClasses = canCreateClasses;
    }

    public boolean isActive() {
        return isActive != null ? isActive : false;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    /**
     * Unlike the folding getters, this returns the raw Boolean, so null means no value was parsed.
     * Unboxing the result straight into a boolean would throw NullPointerException.
     * isSchoolTerminated behaves the same way.
     */
    public Boolean isSchoolValid() {
        return isSchoolValid;
    }

    public Boolean isSchoolTerminated() {
        return isSchoolTerminated;
    }

    public boolean isConnectedToPrincipal() {
        return isConnectedToPrincipal != null ? isConnectedToPrincipal : false;
    }

    public boolean isTeamClass() {
        return isTeamClass != null ? isTeamClass : false;
    }

    /**
     * Case-sensitive exact match on name: "Holder" gives true, "holder" gives false. name must be
     * non-null, because equals is called on it and a null name throws NullPointerException.
     */
    public boolean isHolderClass() {
        return name.equals("Holder");
    }

    public boolean isTestOrganization() {
        return isTestOrganization != null ? isTestOrganization : false;
    }

    /**
     * Compares itemType with the value held by InventoryItemType.HOLDER_ORGANIZATION. itemType
     * must be non-null, because equals is called on it.
     */
    public boolean isHolderOrganization() {
        return itemType.equals(InventoryItemType.HOLDER_ORGANIZATION.getValue());
    }

    public void setTeamClass(Boolean teamClass) {
        isTeamClass = teamClass;
    }

    public String getTeacherRole() {
        return teacherRole;
    }

    public void setTeacherRole(String teacherRole) {
        this.teacherRole = teacherRole;
    }

    /**
     * Raw Boolean that may be null. InventoryItem maps null to false.
     */
    public Boolean getMigrationPending() {
        return migrationPending;
    }

    public void setMigrationPending(Boolean migrationPending) {
        this.migrationPending = migrationPending;
    }

    /**
     * The class has no setter for colorCode, so inside this class the value is filled only during
     * JSON parsing.
     */
    public String getColorCode() {
        return colorCode;
    }

    /**
     * Passes the raw purchasedFeature string to PurchasedFeatureType.get and compares the result
     * by reference with BASIC. isDemo and isPlus do the same with their own constants, so the
     * string is looked up again on every call.
     */
    public boolean isBasic() {
        return PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.BASIC;
    }

    public boolean isDemo() {
        return PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.DEMO;
    }

    public boolean isPlus() {
        return PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.PLUS;
    }

    /**
     * Like colorCode, schoolHolder has only a getter and is filled during parsing.
     */
    public String getSchoolHolder() {
        return schoolHolder;
    }

    public String getOrganizationParticipantsType() {
        return organizationParticipantsType;
    }

    public void setOrganizationParticipantsType(String organizationParticipantsType) {
        this.organizationParticipantsType = organizationParticipantsType;
    }

    public String getSchoolOrganizationType() {
        return schoolOrganizationType;
    }

    public void setSchoolOrganizationType(String schoolOrganizationType) {
        this.schoolOrganizationType = schoolOrganizationType;
    }
}
