/*
 * Serializable base type that requires subclasses to supply an id and a full name.
 */
package com.renvirix.data.entities;

import java.io.Serializable;

public abstract class Person implements Serializable {
    public abstract String getId();

    public abstract String getFullName();
}
