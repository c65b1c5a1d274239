/*
 * Asks whether the tab fragment registered under a given tag is visible.
 */
package com.renvirix.ui.activities;

public interface TabFragmentVisibilityListener {

    boolean isTabFragmentVisible(String tag);

}
