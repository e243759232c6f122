// Stand-in for androidx.media3:media3-exoplayer-hls (not served here; media3-exoplayer is): an HLS
// media source. It loads the media playlist and publishes its length (the sum of its #EXTINF
// durations) as the timeline, so the player knows the video's duration. No chunk loader exists
// here, so preparing the period fails with an I/O error (as a playlist that does not load does),
// which the player reports to its listeners as a playback error.
package androidx.media3.exoplayer.hls;

import android.net.Uri;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class HlsMediaSource extends BaseMediaSource implements Loader.Callback<ParsingLoadable<Long>> {
    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private Loader loader;

    HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(TransferListener mediaTransferListener) {
        loader = new Loader("HlsMediaSource");
        loader.startLoading(new ParsingLoadable<>(dataSourceFactory.createDataSource(), mediaItem.localConfiguration.uri,
            C.DATA_TYPE_MANIFEST, HlsMediaSource::durationUs), this, 0);
    }

    /** The playlist's length in µs: the sum of its segments' #EXTINF durations (seconds). */
    private static Long durationUs(Uri uri, InputStream in) throws IOException {
        double seconds = 0;
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",", 2)[0]);
        }
        return Math.round(seconds * C.MICROS_PER_SECOND);
    }

    @Override
    public void onLoadCompleted(ParsingLoadable<Long> playlist, long elapsedRealtimeMs, long loadDurationMs) {
        refreshSourceInfo(new SinglePeriodTimeline(playlist.getResult(), true, false, false, null, mediaItem));
    }

    @Override
    public void onLoadCanceled(ParsingLoadable<Long> playlist, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public Loader.LoadErrorAction onLoadError(ParsingLoadable<Long> playlist, long elapsedRealtimeMs, long loadDurationMs,
            IOException error, int errorCount) {
        return Loader.DONT_RETRY_FATAL;  // thrown by maybeThrowSourceInfoRefreshError
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        loader.maybeThrowError();
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return new SegmentsPeriod(mediaItem.localConfiguration.uri);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    protected void releaseSourceInternal() {
        loader.release();
        loader = null;
    }

    /** The playlist's one period: its segments would come through a chunk loader, so it never prepares. */
    private static final class SegmentsPeriod implements MediaPeriod {
        private final Uri playlist;

        SegmentsPeriod(Uri playlist) {
            this.playlist = playlist;
        }

        @Override public void prepare(Callback callback, long positionUs) {}
        @Override public void maybeThrowPrepareError() throws IOException {
            throw new IOException("HLS segments are not available: " + playlist);
        }
        @Override public TrackGroupArray getTrackGroups() { return TrackGroupArray.EMPTY; }
        @Override public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs) { return positionUs; }
        @Override public void discardBuffer(long positionUs, boolean toKeyframe) {}
        @Override public long readDiscontinuity() { return C.TIME_UNSET; }
        @Override public long seekToUs(long positionUs) { return positionUs; }
        @Override public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) { return positionUs; }
        @Override public long getBufferedPositionUs() { return C.TIME_END_OF_SOURCE; }
        @Override public long getNextLoadPositionUs() { return C.TIME_END_OF_SOURCE; }
        @Override public boolean continueLoading(LoadingInfo loadingInfo) { return false; }
        @Override public boolean isLoading() { return false; }
        @Override public void reevaluateBuffer(long positionUs) {}
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        /** Whether chunkless preparation is allowed (this build's name for the flag). */
        public boolean j;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setAllowChunklessPreparation(boolean allow) {
            j = allow;
            return this;
        }

        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory);
        }
    }
}
