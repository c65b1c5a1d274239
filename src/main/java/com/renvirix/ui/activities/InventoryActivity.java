package com.renvirix.ui.activities;

import com.renvirix.R;
import com.renvirix.presentation.screen.inventory.InventoryFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Hosts the list of schools and classes the user belongs to; opened after login and when no
 * class is chosen yet.
 */
@EActivity(R.layout.activity_inventory_list)
public class InventoryActivity extends SystemMessagesHandlerActivity {

    private static final String INVENTORY_FRAGMENT_TAG = "InventoryFragment";

    @AfterViews
    void init() {
        // After recreation the fragment manager restores the list by itself.
        if (getSupportFragmentManager().findFragmentByTag(INVENTORY_FRAGMENT_TAG) == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, new InventoryFragment(), INVENTORY_FRAGMENT_TAG)
                    .commit();
        }
    }
}
