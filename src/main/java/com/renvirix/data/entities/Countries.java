/*
 * Holds a country's id, name and native name, with value equality on those three fields and a
 * natural order by native name.
 */
package com.renvirix.data.entities;

import java.util.Objects;

public class Countries implements Comparable<Countries> {

    //region +++ Fields

    private String id;
    private String createdBy = "00000000-0000-0000-0000-000000000000";
    private String updatedBy = "00000000-0000-0000-0000-000000000000";
    private String name;
    private String nativeName;

    //endregion

    //region +++ id

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    //endregion

    //region +++ name

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //endregion

    //region +++ nativeName

    public String getNativeName() {
        return nativeName;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    //endregion

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Countries countries = (Countries) o;

        // createdBy and updatedBy take no part in equality or hashing.
        if (!Objects.equals(id, countries.id)) return false;
        if (!Objects.equals(name, countries.name)) return false;
        return Objects.equals(nativeName, countries.nativeName);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals uses, with a 31 multiplier and 0 for any null
        // field; all three null gives 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (nativeName != null ? nativeName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Countries{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nativeName='" + nativeName + '\'' +
                '}';
    }

    @Override
    public int compareTo(Countries o) {
        // Orders by nativeName only, using String's case-sensitive natural order, so two countries
        // with different ids can compare as 0. A null nativeName on either side throws
        // NullPointerException.
        return getNativeName().compareTo(o.getNativeName());
    }
}
