package sequences;

import kotlin.Unit;
import kotlin.sequences.Sequence;

import java.util.Iterator;

/**
 * Scope whose values are yielded by a sequence or iterator builder.
 */
public abstract class SequenceScope {
    public abstract Object yieldAllIterator(Iterator iterator, kotlin.coroutines.Continuation continuation);

    public abstract Object yieldValue(Object value, kotlin.coroutines.Continuation continuation);

    /**
     * Yields every element of the sequence by handing its iterator to yieldAllIterator.
     */
    public final Object yieldAllSequence(Sequence sequence, kotlin.coroutines.Continuation continuation) {
        Object result = this.yieldAllIterator(sequence.iterator(), continuation);
        // A COROUTINE_SUSPENDED result is passed through; any other result is replaced by Unit.INSTANCE.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
