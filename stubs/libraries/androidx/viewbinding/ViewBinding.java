// Stand-in for androidx.viewbinding (Android's view-binding runtime), which no registry here serves:
// the one member that the first commit's binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that binds the views of one layout; getRoot() is the layout's top view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
