package sequences;

/**
 * Superclass part of SequencesKt; it adds no members of its own.
 */
abstract class SequencesJvmKt {
}
