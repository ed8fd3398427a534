/*
 * Checks a SavedStateController bound to a minimal owner whose lifecycle the test moves by hand.
 * Bundles written by registered providers on save come back to a fresh owner on restore. Attach
 * and restore are rejected once the lifecycle has moved past its early states. The view-tree
 * setter stores an owner that androidx's own lookup then finds.
 */
package savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedStateControllerTest {

    static class Owner implements SavedStateRegistryOwner {
        /**
         * A new LifecycleRegistry starts INITIALIZED, the state attach and restore accept.
         */
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        /**
         * This is declared after lifecycle, so, with field initializers running in order, the
         * lifecycle already exists when create receives this.
         */
        final SavedStateController controller = SavedStateController.create(this);

        @Override public Lifecycle getLifecycle() {
            return lifecycle;
        }

        @Override public SavedStateRegistry getSavedStateRegistry() {
            return controller.getSavedStateRegistry();
        }
    }

    @Test
    public void savedStateComesBackInTheNextOwner() {
        Owner first = new Owner();
        // The first owner is restored empty before a provider registers and the registry is saved.
        first.controller.performRestore(null);
        first.getSavedStateRegistry().registerSavedStateProvider("counter", () -> {
            Bundle state = new Bundle();
            state.putInt("value", 7);
            return state;
        });
        Bundle saved = new Bundle();
        // Saving asks each registered provider for its bundle and writes it into saved under the
        // provider's key.
        first.controller.performSave(saved);

        Owner second = new Owner();
        // The second owner is attached and then restored from the first owner's bundle, so the
        // counter value 7 can be consumed under its key.
        second.controller.performAttach();
        second.controller.performRestore(saved);
        assertEquals(7, second.getSavedStateRegistry().consumeRestoredStateForKey("counter").getInt("value"));
    }

    @Test
    public void attachAndRestoreKeepToTheOwnersEarlyStates() {
        Owner created = new Owner();
        created.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        // Once the lifecycle is CREATED, attaching is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, created.controller::performAttach);

        Owner started = new Owner();
        started.controller.performRestore(null);
        started.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        // Restoring again after the lifecycle reached STARTED is refused.
        assertThrows(IllegalStateException.class, () -> started.controller.performRestore(new Bundle()));
    }

    @Test
    public void viewKeepsItsOwner() {
        View view = new View(RuntimeEnvironment.getApplication());
        Owner owner = new Owner();
        SavedStateViewKt.setViewTreeSavedStateRegistryOwner(view, owner);
        assertSame(owner, ViewTreeSavedStateRegistryOwner.get(view));
    }
}
