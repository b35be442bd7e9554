// Stand-in for androidx.viewbinding:viewbinding, which no registry reachable here serves: the
// interface that the generated databinding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
