package video;

/** Told when a story video can't be shown. */
public interface ErrorReporter {
    void onFailure();
}
