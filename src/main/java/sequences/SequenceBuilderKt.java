/*
 * Turns a suspending block into a lazy iterator or into a sequence built from it.
 */
package sequences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.Iterator;

abstract class SequenceBuilderKt {

    /**
     * Builds a lazy iterator that runs [block] as a coroutine.
     */
    public static Iterator buildIterator(Function2 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        SequenceBuilderIterator iterator = new SequenceBuilderIterator();
        // The iterator is both the block's receiver and its completion; the coroutine is only
        // created here, not started.
        kotlin.coroutines.Continuation nextStep = kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, iterator, iterator);
        iterator.setNextStep(nextStep);
        return iterator;
    }

    /**
     * Returns a sequence whose iterators are built from [block].
     */
    public static Sequence buildSequence(Function2 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        return new Sequence() {
            @Override
            public Iterator iterator() {
                // Each call builds a new iterator, so the block runs again for every iteration.
                return buildIterator(block);
            }
        };
    }
}
