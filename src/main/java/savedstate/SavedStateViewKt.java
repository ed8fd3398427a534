package savedstate;

import a2.l_2;

import android.view.View;

/**
 * Sets the View tree's SavedStateRegistryOwner
 */
public abstract class SavedStateViewKt {

    public static final void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner viewTreeOwner) {
        l_2.e(view, "<this>");
        // Stores the owner under ViewTagIds.viewTagId; a null owner is stored as is.
        view.setTag(ViewTagIds.viewTagId, viewTreeOwner);
    }
}
