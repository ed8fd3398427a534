/*
 * Tests lazy sequences built from a hand-written suspend block: the block yields 1 through
 * yieldValue and then, from its continuation, yields all of [2, 3] before resuming completion. A
 * counter on the block shows that building a sequence runs nothing and that each full pass runs
 * the block afresh. mapSequence must apply its function only while elements are pulled. An
 * iterator-backed sequence is constrained to one pass.
 */
package sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

import org.junit.Test;

public class SequencesTest {
    /**
     * Counts how many times the block runs, one for each fresh pass over a built sequence.
     */
    private int runs;

    /** A builder block, as a suspend lambda compiles: yields 1, then every element of [2, 3]. */
    private final Function2<Object, Object, Object> block = (scope, completion) -> {
        runs++;
        SequenceScope sequenceScope = (SequenceScope) scope;
        return sequenceScope.yieldValue(1, new Continuation<Object>() {
            @Override public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override public void resumeWith(Object result) {
                Sequence rest = SequencesKt.asSequence(Arrays.asList(2, 3).iterator());
                // If yielding the rest does not suspend, the continuation finishes the block by
                // resuming completion with Unit itself. Otherwise the sequence resumes it later.
                if (sequenceScope.yieldAllSequence(rest, (Continuation) completion) != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    ((Continuation) completion).resumeWith(Unit.INSTANCE);
                }
            }
        });
    };

    @Test
    public void buildSequenceRunsTheBlockLazilyOnEachPass() {
        // Building runs nothing: runs stays 0 until the first pass. Two passes give two runs, and
        // each pass yields 1, 2, 3.
        Sequence sequence = SequenceBuilderKt.buildSequence(block);
        assertEquals(0, runs);
        assertEquals(Arrays.asList(1, 2, 3), SequenceOpsKt.sequenceToList(sequence));
        assertEquals(Arrays.asList(1, 2, 3), SequenceOpsKt.sequenceToList(sequence));
        assertEquals(2, runs);
        // A block that returns Unit at once yields nothing, giving an empty list.
        Function2<Object, Object, Object> empty = (scope, completion) -> Unit.INSTANCE;
        assertEquals(Collections.emptyList(), SequenceOpsKt.sequenceToList(SequenceBuilderKt.buildSequence(empty)));
    }

    @Test
    public void mapSequenceTransformsOnlyWhileIterated() {
        int[] calls = {0};
        Sequence mapped = SequenceOpsKt.mapSequence(SequenceBuilderKt.buildSequence(block), value -> {
            calls[0]++;
            return (Integer) value * 10;
        });
        // Mapping does no work up front. Iterating calls the function once for each element: 1, 2,
        // 3 become 10, 20, 30.
        assertEquals(0, calls[0]);
        List<Object> seen = new java.util.ArrayList<>();
        for (Object value : SequenceOpsKt.asIterable(mapped)) {
            seen.add(value);
        }
        assertEquals(Arrays.asList(10, 20, 30), seen);
        assertEquals(3, calls[0]);
    }

    @Test
    public void asSequenceCanBeIteratedOnlyOnce() {
        Sequence sequence = SequencesKt.asSequence(Collections.singletonList("a").iterator());
        // An iterator-backed sequence is already one-pass, so constrainOnce returns the same
        // instance. After one pass, asking for another iterator throws IllegalStateException.
        assertSame(sequence, SequencesKt.constrainOnce(sequence));
        assertEquals(Collections.singletonList("a"), SequenceOpsKt.sequenceToList(sequence));
        assertThrows(IllegalStateException.class, sequence::iterator);
    }
}
