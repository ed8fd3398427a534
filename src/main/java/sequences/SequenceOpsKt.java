package sequences;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class SequenceOpsKt extends SequenceOpsBaseKt {

    /** Returns an [Iterable] that wraps the original sequence. */
    public static Iterable asIterable(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        return new Iterable() {
            @Override
            public Iterator iterator() {
                // Nothing is copied; every iterator() call goes back to sequence.iterator().
                return sequence.iterator();
            }
        };
    }

    /**
     * Returns a sequence that applies [transform] to each element of the original sequence.
     *
     * Operations on the result sequence are performed lazily.
     */
    public static Sequence mapSequence(Sequence sequence, kotlin.jvm.functions.Function1 transform) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Intrinsics.checkNotNullParameter(transform, "transform");
        // No element is read here; transform runs only while the result is iterated.
        return new TransformingSequence(sequence, transform);
    }

    /**
     * Returns a [List] containing all elements from this sequence.
     */
    public static List sequenceToList(Sequence sequence) {
        Intrinsics.checkNotNullParameter(sequence, "<this>");
        Iterator iterator = sequence.iterator();
        // Zero elements give emptyList() and one element gives listOf(element); an ArrayList is built
        // only for two or more.
        if (!iterator.hasNext()) {
            return CollectionsKt.emptyList();
        } else {
            Object element = iterator.next();
            if (!iterator.hasNext()) {
                return CollectionsKt.listOf(element);
            } else {
                ArrayList list = new ArrayList();
                // The first element was already consumed by next() and must be added before the
                // loop.
                list.add(element);

                while(iterator.hasNext()) {
                    list.add(iterator.next());
                }

                return list;
            }
        }
    }
}
