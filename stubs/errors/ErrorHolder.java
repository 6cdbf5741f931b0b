package errors;

/**
 * Stand-in for an unidentified library-internal holder of a failure (R8-renamed), read only by
 * sequences.SequenceIterator for the first throwable of its cause chain.
 */
public final class ErrorHolder {
    public final Throwable error;

    public ErrorHolder(Throwable error) {
        this.error = error;
    }
}
