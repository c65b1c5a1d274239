/*
 * Empty base type that HeaderInventoryItem extends, so both share one reference type.
 */
package com.renvirix.data.entities;

public class BaseInventoryItem {
}
