// Stand-in for androidx.viewbinding.ViewBinding (androidx.viewbinding:viewbinding, not on Maven Central).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
