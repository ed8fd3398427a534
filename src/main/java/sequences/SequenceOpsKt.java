package sequences;

import P1.n_2;

import a2.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class SequenceOpsKt extends SequenceOpsBaseKt {

    /** Returns an [Iterable] that wraps the original sequence. */
    public static Iterable asIterable(Sequence sequence) {
        l_2.e(sequence, "<this>");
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
    public static Sequence mapSequence(Sequence sequence, Z1.l_2 transform) {
        l_2.e(sequence, "<this>");
        l_2.e(transform, "transform");
        // No element is read here; transform runs only while the result is iterated.
        return new TransformingSequence(sequence, transform);
    }

    /**
     * Returns a [List] containing all elements from this sequence.
     */
    public static List sequenceToList(Sequence sequence) {
        l_2.e(sequence, "<this>");
        Iterator iterator = sequence.iterator();
        // Zero elements give n_2.e() and one element gives n_2.b(element); an ArrayList is built
        // only for two or more.
        if (!iterator.hasNext()) {
            return n_2.e();
        } else {
            Object element = iterator.next();
            if (!iterator.hasNext()) {
                return n_2.b(element);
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
