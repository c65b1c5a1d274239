/*
 * Plain holder for one unit type's used and maximum counts, filled through setters.
 */
package com.renvirix.data.entities;

public class FeaturesUnits {

    //region +++++ Fields +++++

    private String unitType;
    /**
     * Both counts default to 0, and the setters accept any int; nothing here keeps usedUnits at or
     * below maxUnits.
     */
    private int    usedUnits;
    private int    maxUnits;

    //endregion

    //region +++++ unitType +++++

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    //endregion

    //region +++++ usedUnits +++++

    public int getUsedUnits() {
        return usedUnits;
    }

    public void setUsedUnits(int usedUnits) {
        this.usedUnits = usedUnits;
    }

    //endregion

    //region +++++ maxUnits +++++

    public int getMaxUnits() {
        return maxUnits;
    }

    public void setMaxUnits(int maxUnits) {
        this.maxUnits = maxUnits;
    }

    //endregion

}
