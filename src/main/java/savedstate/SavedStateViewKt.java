/*
 * Stores a saved-state owner as a tag on a view; the owner may be null.
 */
package savedstate;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Sets the View tree's SavedStateRegistryOwner
 */
public abstract class SavedStateViewKt {

    public static final void setViewTreeSavedStateRegistryOwner(View view, SavedStateRegistryOwner viewTreeOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The tag is keyed by ViewTagIds.viewTagId.
        view.setTag(ViewTagIds.viewTagId, viewTreeOwner);
    }
}
