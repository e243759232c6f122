package video;

/** Receives a cached story video's path and size; owner (an ErrorReporter) is told of failures. */
public abstract class VideoSink {
    public Object owner;

    public abstract void onVideoReady(String path, int height, int width);
}
