/*
 * Copies four Inventory values once, at construction, into final fields, so later changes to the
 * Inventory are not seen here.
 */
package com.renvirix.data.entities;

public class HeaderInventoryItem extends BaseInventoryItem {
    private final String id;
    private final String name;
    private final String schoolId;
    private final boolean canCreateClass;

    public HeaderInventoryItem(Inventory item) {
        this.id = item.getId();
        // getName() returns the Inventory's school name.
        this.name = item.getSchoolName();
        this.schoolId = item.getSchoolId();
        this.canCreateClass = item.isCanCreateClasses();
    }

    public boolean isCanCreateClass() {
        return canCreateClass;
    }

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getSchoolId() {
        return schoolId;
    }
}
