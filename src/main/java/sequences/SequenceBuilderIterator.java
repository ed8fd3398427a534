/*
 * Runs a sequence builder block as a coroutine, one step at a time. hasNext resumes the stored
 * continuation until the block yields, yields all of an iterator, or finishes. The yield methods
 * park their value or iterator and the next continuation, then suspend. next hands the parked
 * value over and resets the state. Everything runs on the caller's thread with no dispatcher.
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Iterator over the values a builder block yields. The block runs as a coroutine whose steps are
 * resumed only when hasNext needs the next value; this iterator is also the block's completion.
 */
final class SequenceBuilderIterator extends SequenceScope implements Iterator, Continuation {
    private static final int NOT_READY = 0;
    /**
     * An inner iterator from yieldAll is held, but whether it has another element has not been
     * checked yet.
     */
    private static final int MANY_NOT_READY = 1;
    /**
     * The inner iterator has been checked and has an element for next to take.
     */
    private static final int MANY_READY = 2;
    private static final int READY = 3;
    private static final int DONE = 4;
    private static final int FAILED = 5;

    /**
     * Starts NOT_READY, so the first hasNext starts the block.
     */
    private int state = NOT_READY;
    private Object nextValue;
    private Iterator nextIterator;
    /**
     * The continuation to resume for the next value. It is null while the block runs or after it
     * ends.
     */
    private Continuation nextStep;

    /**
     * Must be set to the block's starting continuation before the first hasNext; hasNext resumes
     * it without checking for null.
     */
    void setNextStep(Continuation nextStep) {
        this.nextStep = nextStep;
    }

    @Override
    public boolean hasNext() {
        while (true) {
            if (state == MANY_NOT_READY) {
                // Checked lazily, so an inner iterator's elements are pulled one at a time as they
                // are needed.
                if (nextIterator.hasNext()) {
                    state = MANY_READY;
                    return true;
                }
                // Once the inner iterator is used up, control falls through to resume the block
                // after its yieldAll.
                nextIterator = null;
            } else if (state == READY || state == MANY_READY) {
                return true;
            } else if (state == DONE) {
                return false;
            } else if (state != NOT_READY) {
                throw new IllegalStateException("Unexpected state of the iterator: " + state);
            }
            // Marked FAILED while the block runs, so a block that throws leaves the iterator unusable.
            state = FAILED;
            Continuation step = nextStep;
            nextStep = null;
            // Runs the block until it yields, which sets READY or MANY_READY, or finishes, which
            // sets DONE. The loop then rechecks the state.
            step.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public Object next() {
        // Calling hasNext first lets next work without a prior hasNext, and runs the block when it
        // is needed.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        if (state == MANY_READY) {
            // Goes back to checking the same inner iterator, so elements of one yieldAll are
            // handed out before the block resumes.
            state = MANY_NOT_READY;
            return nextIterator.next();
        }
        state = NOT_READY;
        Object result = nextValue;
        // Dropping the reference lets the value be collected once the caller no longer holds it.
        nextValue = null;
        return result;
    }

    @Override
    public Object yieldValue(Object value, Continuation continuation) {
        nextValue = value;
        state = READY;
        nextStep = continuation;
        // Suspends the block, so control returns to the resumeWith call in hasNext.
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public Object yieldAllIterator(Iterator iterator, Continuation continuation) {
        if (!iterator.hasNext()) {
            // An empty iterator doesn't suspend, so the block carries on straight away.
            return Unit.INSTANCE;
        }
        nextIterator = iterator;
        state = MANY_READY;
        nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /** The block has finished: rethrows its failure, else there are no more values. */
    @Override
    public void resumeWith(Object result) {
        // A failure leaves the state FAILED and throws out of hasNext.
        ResultKt.throwOnFailure(result);
        state = DONE;
    }

    @Override
    public CoroutineContext getContext() {
        // An empty context means no dispatcher, so the block's steps run inside hasNext.
        return EmptyCoroutineContext.INSTANCE;
    }
}
