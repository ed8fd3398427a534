package sequences;

/**
 * Superclass part of SequenceOpsKt; it adds no members of its own.
 */
abstract class SequenceOpsBaseKt {
}
