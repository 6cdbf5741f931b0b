package generators;

/**
 * Stand-in for Kotlin's private GeneratorSequence as R8 specialised it for a walk along a cause
 * chain: holder is the object whose error starts the walk (see sequences.SequenceIterator).
 */
public final class SequenceSource {
    public final Object holder;

    public SequenceSource(Object holder) {
        this.holder = holder;
    }
}
