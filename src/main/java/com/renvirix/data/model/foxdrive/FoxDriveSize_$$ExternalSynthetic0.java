/*
 * Declares an empty public class in the foxdrive model package, with no members.
 */
package com.renvirix.data.model.foxdrive;

public class FoxDriveSize_$$ExternalSynthetic0 {
}
