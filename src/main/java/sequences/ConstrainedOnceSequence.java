/*
 * Makes a sequence single-use by handing its iterator out only on the first call.
 */
package sequences;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

/**
 * Hands out the wrapped sequence's iterator once; every later iterator() call throws.
 */
final class ConstrainedOnceSequence implements Sequence {
    private final AtomicReference<Sequence> sequenceRef;

    ConstrainedOnceSequence(Sequence sequence) {
        this.sequenceRef = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator iterator() {
        // getAndSet swaps atomically, so only one thread can win even when several call at once.
        // It also drops the reference to the wrapped sequence.
        Sequence sequence = sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
