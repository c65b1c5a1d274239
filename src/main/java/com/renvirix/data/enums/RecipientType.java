/*
 * Three recipient scopes, All, NotAll and Single, with no data or behaviour attached.
 */
package com.renvirix.data.enums;

public enum RecipientType {
    All,
    NotAll,
    Single,
}
