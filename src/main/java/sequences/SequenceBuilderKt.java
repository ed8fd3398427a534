package sequences;

import Z1.p_2;

import a2.l_2;

import java.util.Iterator;

abstract class SequenceBuilderKt {

    /**
     * Builds a lazy iterator that runs [block] as a coroutine.
     */
    public static Iterator buildIterator(p_2 block) {
        l_2.e(block, "block");
        SequenceBuilderIterator iterator = new SequenceBuilderIterator();
        // The same iterator is passed twice when the first step is created, and it then keeps that
        // step as its next one.
        R1.d_2 nextStep = S1.b_2.a(block, iterator, iterator);
        iterator.setNextStep(nextStep);
        return iterator;
    }

    /**
     * Returns a sequence whose iterators are built from [block].
     */
    public static Sequence buildSequence(p_2  block) {
        l_2.e(block, "block");
        return new Sequence() {
            @Override
            public Iterator iterator() {
                // Each iterator() call runs buildIterator(block) again, so no iterator is shared
                // between passes.
                return IteratorBuilderKt.buildIterator(block);
            }
        };
    }
}
