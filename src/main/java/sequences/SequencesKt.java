package sequences;

import a2.l_2;

import java.util.Iterator;

abstract class SequencesKt extends SequencesJvmKt {

    /** Wraps the iterator in a sequence that can be iterated only once. */
    public static Sequence asSequence(Iterator iterator) {
        l_2.e(iterator, "<this>");
        // The one iterator is returned on every call, hence the constrainOnce wrapper.
        return constrainOnce(new Sequence() {
            @Override
            public Iterator iterator() {
                return iterator;
            }
        });
    }

    public static final Sequence constrainOnce(Sequence sequence) {
        l_2.e(sequence, "<this>");
        // An already constrained sequence is returned as is instead of being wrapped twice.
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence(sequence);
    }
}
