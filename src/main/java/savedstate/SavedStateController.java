package savedstate;

import a2.g_2;
import a2.l_2;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

/**
 * Attaches, restores and saves the saved-state registry of an owner.
 */
public final class SavedStateController {

    private final SavedStateRegistryOwner owner;
    private final SavedStateRegistry savedStateRegistryController;
    private boolean isRestored;

    public static final SavedStateController create(SavedStateRegistryOwner owner) {
        return SavedStateController.Companion.create(owner);
    }

    private SavedStateController(SavedStateRegistryOwner owner) {
        this.owner = owner;
        this.savedStateRegistryController = new SavedStateRegistry();
    }

    /**
     * The second argument is ignored; this constructor only forwards owner to the private one.
     */
    public SavedStateController(SavedStateRegistryOwner owner, g_2 marker) {
        this(owner);
    }

    public static final Factory Companion = new Factory(null);

    public final SavedStateRegistry getSavedStateRegistryController() {
        return this.savedStateRegistryController;
    }

    public final void performAttach() {
        Lifecycle previous = this.owner.getLifecycle();
        // Attaching is only allowed while the lifecycle is still INITIALIZED; any later state
        // throws.
        if (previous.b() != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else {
            // A Recreator for the owner is added to the lifecycle before the registry is handed
            // that same lifecycle.
            previous.a(new Recreator(this.owner));
            this.savedStateRegistryController.e(previous);
            this.isRestored = true;
        }
    }

    public final void performRestore(Bundle savedState) {
        // A restore without a prior attach attaches here, so the INITIALIZED rule of performAttach
        // applies to this call too.
        if (!this.isRestored) {
            this.performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Restoring is rejected once the owner is STARTED or later.
        if (lifecycle.b().isAtLeast(Lifecycle.State.STARTED)) {
            String message = "performRestore cannot be called when owner is " + lifecycle.b();
            throw new IllegalStateException(message.toString());
        } else {
            this.savedStateRegistryController.f(savedState);
        }
    }

    public final void performSave(Bundle outBundle) {
        // outBundle must not be null; the check runs before the registry writes into it.
        l_2.e(outBundle, "outBundle");
        this.savedStateRegistryController.g(outBundle);
    }

    public static final class Factory {
        private Factory() {
        }

        public final SavedStateController create(SavedStateRegistryOwner owner) {
            l_2.e(owner, "owner");
            return new SavedStateController(owner, (g_2)null);
        }

        public Factory(g_2 marker) {
            this();
        }
    }
}
