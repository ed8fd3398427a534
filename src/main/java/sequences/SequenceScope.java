package sequences;

import O1.t_2;

import java.util.Iterator;

/**
 * Scope whose values are yielded by a sequence or iterator builder.
 */
public abstract class SequenceScope {
    public abstract Object yieldAllIterator(Iterator iterator, R1.d_2 continuation);

    public abstract Object yieldValue(Object value, R1.d_2 continuation);

    /**
     * Yields every element of the sequence by handing its iterator to yieldAllIterator.
     */
    public final Object yieldAllSequence(Sequence sequence, R1.d_2 continuation) {
        Object result = this.yieldAllIterator(sequence.iterator(), continuation);
        // A result equal to S1.b_2.c() is passed through; any other result is replaced by t_2.a.
        return result == S1.b_2.c() ? result : t_2.a;
    }
}
