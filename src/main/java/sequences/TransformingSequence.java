package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

/**
 * A sequence which returns the results of applying the given [transformer] function to the values
 * in the original [sequence].
 * @param sequence the original sequence.
 * @param transformer the function that is used to transform values of the original sequence.
 */
public final class TransformingSequence implements Sequence {
    private final Sequence sequence;
    private final Function1 transformer;

    public TransformingSequence(Sequence sequence, Function1 transformer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "sequence");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = sequence;
        this.transformer = transformer;
    }

    /**
     * Static accessors through which the anonymous iterator reads the fields.
     */
    public static final Sequence getSequence(TransformingSequence source) {
        return source.sequence;
    }

    public static final Function1 getTransformer(TransformingSequence source) {
        return source.transformer;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            // Each iterator() call opens a fresh iterator on the source, so passes do not share
            // position.
            private final Iterator sourceIterator = TransformingSequence.getSequence(TransformingSequence.this).iterator();

            @Override
            public boolean hasNext() {
                // Does not invoke transformer; only the source is asked.
                return this.sourceIterator.hasNext();
            }

            @Override
            public Object next() {
                // transformer runs once per next() call and results are not cached, so each pass
                // calls it again for every element.
                return TransformingSequence.getTransformer(TransformingSequence.this).invoke(this.sourceIterator.next());
            }

            @Override
            public void remove() {
                // Removal always throws, whatever the source iterator supports.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
