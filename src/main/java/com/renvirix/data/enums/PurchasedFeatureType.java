/*
 * Maps purchased feature tiers to the strings used to name them, with get parsing those strings
 * through a map built once from the constants.
 */
package com.renvirix.data.enums;

import java.util.HashMap;
import java.util.Map;

public enum PurchasedFeatureType {
    PLUS("Plus"),
    BASIC("Basic"),
    /**
     * DEMO's value is "PlusDemo", not its constant name, so get("Demo") does not return it.
     */
    DEMO("PlusDemo"),
    MAX("Max");

    private final String value;

    PurchasedFeatureType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The lookup is exact and case-sensitive. Unknown strings and null both give BASIC.
     */
    public static PurchasedFeatureType get(String value) {
        PurchasedFeatureType validation = lookup.get(value);
        if (validation == null) {
            validation = PurchasedFeatureType.BASIC;
        }
        return validation;
    }

    /**
     * Although declared below get, this map is filled during class initialization, right after the
     * constants and before any call to get can run.
     */
    private static final Map<String, PurchasedFeatureType> lookup = new HashMap<>();

    static {
        for (PurchasedFeatureType type : PurchasedFeatureType.values()) {
            lookup.put(type.getValue(), type);
        }
    }
}
