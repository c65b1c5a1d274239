/*
 * Opens a link span's URL when it is tapped. It prefers a Custom Tab in the package chosen by
 * CustomTabsHelper and otherwise hands the URL to any app that handles ACTION_VIEW. When neither
 * path is available, it shows an error dialog instead of starting anything.
 */
package com.renvirix.data.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.renvirix.R;
import com.renvirix.utils.DialogUtils;

public class CustomTabsURLSpan extends URLSpan {
    public CustomTabsURLSpan(String url) {
        super(url);
    }

    /**
     * Rebuilds the span from a Parcel, from which URLSpan reads the URL back.
     */
    public CustomTabsURLSpan(Parcel src) {
        super(src);
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        Context context = widget.getContext();

        String packageName = CustomTabsHelper.getPackageNameToUse(context);
        if (packageName == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no installed activity handles the intent, and
            // startActivity would then throw ActivityNotFoundException, so the dialog is shown
            // instead.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                DialogUtils.createAndShowDialog(context, context.getString(R.string.please_install_web_browser), context.getString(R.string.oops));
            } else {
                context.startActivity(intent);
            }
        } else {
            CustomTabColorSchemeParams defaultColors = new CustomTabColorSchemeParams.Builder()
                    .setNavigationBarDividerColor(ContextCompat.getColor(context, R.color.colorBasicMidBluishGrey))
                    .setToolbarColor(ContextCompat.getColor(context, R.color.colorBasicWhite))
                    .build();

            CustomTabsIntent tab = new CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(defaultColors)
                    .build();
            // Pinning the package makes the tab open in the browser found above rather than
            // letting the system pick one.
            tab.intent.setPackage(packageName);
            tab.launchUrl(context, Uri.parse(url));
        }
    }
}
