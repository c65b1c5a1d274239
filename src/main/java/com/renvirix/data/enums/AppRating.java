/*
 * Four rating levels whose ordinals rise from Bad (0) to Great (3).
 */
package com.renvirix.data.enums;

public enum AppRating {

    Bad,
    OK,
    Good,
    Great
}
