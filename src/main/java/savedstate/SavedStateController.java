/*
 * Wraps the library SavedStateRegistryController for one owner and makes sure its calls happen in
 * order. Create it through Companion.create, attach while the owner's lifecycle is still
 * INITIALIZED, restore before the owner reaches STARTED, and save into a Bundle later on.
 * performRestore attaches by itself if performAttach has not run, and the attached flag records
 * that attach was done.
 */
package savedstate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * Attaches, restores and saves the saved-state registry of an owner.
 */
public final class SavedStateController {

    private final SavedStateRegistryOwner owner;
    private final SavedStateRegistryController savedStateRegistryController;
    /**
     * Set only by performAttach; it lets performRestore skip a second attach.
     */
    private boolean attached;

    public static final SavedStateController create(SavedStateRegistryOwner owner) {
        return SavedStateController.Companion.create(owner);
    }

    private SavedStateController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        this.savedStateRegistryController = SavedStateRegistryController.create(owner);
    }

    /**
     * The marker argument is ignored; this constructor only lets Factory reach the private one.
     */
    public SavedStateController(SavedStateRegistryOwner owner, DefaultConstructorMarker marker) {
        this(owner);
    }

    public static final Factory Companion = new Factory(null);

    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistryController.getSavedStateRegistry();
    }

    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Attaching is allowed only in the INITIALIZED state; any later state throws
        // IllegalStateException.
        if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else {
            // The library's controller adds a Recreator for the owner to the lifecycle, then hands
            // the registry that same lifecycle.
            this.savedStateRegistryController.performAttach();
            this.attached = true;
        }
    }

    public final void performRestore(Bundle savedState) {
        // Attaches lazily, so a caller may go straight to performRestore during initialization;
        // the same INITIALIZED check still applies.
        if (!this.attached) {
            this.performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Restoring is refused once the owner is STARTED or later, and the exception message names
        // the current state.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getCurrentState());
        } else {
            this.savedStateRegistryController.performRestore(savedState);
        }
    }

    public final void performSave(Bundle outBundle) {
        // outBundle must not be null, while performRestore takes a null savedState without any
        // check.
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        this.savedStateRegistryController.performSave(outBundle);
    }

    public static final class Factory {
        private Factory() {
        }

        public final SavedStateController create(SavedStateRegistryOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            // Checks that owner is not null, then builds the controller through the marker
            // constructor.
            return new SavedStateController(owner, null);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
