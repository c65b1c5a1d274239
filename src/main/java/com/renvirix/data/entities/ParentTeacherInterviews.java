package com.renvirix.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A row of the synced ParentTeacherInterviews table: a consultation day open to the listed classes.
 */
public class ParentTeacherInterviews {

    private String id;
    private String name;
    private Date start;
    private Date end;
    @SerializedName("classesIds")
    public String[] Сlassesids;
    private Date createdAt;
    private Date updatedAt;
    private boolean deleted;
    private String version;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public String[] getСlassesIds() {
        return Сlassesids;
    }
}
