// Stand-in for com.yalantis.ucrop.UCrop (uCrop library, not on Maven Central).
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

public class UCrop {

    public static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";

    private UCrop() {
    }

    @Nullable
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
