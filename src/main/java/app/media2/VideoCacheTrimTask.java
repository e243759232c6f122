/*
 * Downloads a story video into local storage in the background and reports its size on the main
 * thread. Before each new download it trims the storyVideos folder to keepCount files. Afterwards
 * it reads the file's dimensions, rejects any side larger than the screen's longer side, and calls
 * either onVideoReady or the owner's onFailure.
 */
package app.media2;

import contacts.ContactObserver;
import compare.FileAgeComparator;
import app.fonts.FileBridge;
import util.DensityUtils;
import video.ErrorReporter;
import video.VideoSink;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Pair;

import java.io.File;
import java.util.Arrays;

public final class VideoCacheTrimTask extends AsyncTask {
    public VideoSink callback;
    public Context context;
    public String path;
    public int width;
    public int height;

    /**
     * The number of stored videos kept when the folder is trimmed.
     */
    public int keepCount;

    public final void trimOldVideos() {
        File dir = new File(this.context.getFilesDir(), "storyVideos");
        File[] files;
        try {
            files = dir.listFiles();
            // When the folder is missing, listFiles returns null. Reading length then throws, and
            // the catch ends trimming without deleting anything.
            String.valueOf(files.length);
            ContactObserver.log();
        } catch (Exception e) {
            e.getMessage();
            ContactObserver.log();
            return;
        }
        if (files.length <= this.keepCount) {
            return;
        }
        try {
            // Order comes from FileAgeComparator, and every file from index keepCount onward is
            // deleted.
            Arrays.sort(files, new FileAgeComparator(14));
            for (File stale : Arrays.asList(Arrays.copyOfRange(files, this.keepCount, files.length))) {
                if (!stale.delete()) {
                    stale.getPath();
                    ContactObserver.log();
                }
            }
        } catch (Exception e) {
            e.getMessage();
            ContactObserver.log();
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String path = this.path;
        try {
            String localPath = DensityUtils.storyVideoPath(this.context, path);
            // The download and trim run only when a local path exists and no file is there yet. An
            // already stored video is reused without touching the folder.
            if (!(localPath == null || new File(localPath).exists())) {
                // Trimming runs before the download so the file about to be written is not among
                // the deletion candidates.
                trimOldVideos();
                FileBridge.download(path, localPath);
            }
        } catch (Exception e) {
            // download failures are ignored
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        VideoSink videoSink = this.callback;
        super.onPostExecute((Void) result);
        MediaMetadataRetriever retriever = null;
        try {
            String localPath = DensityUtils.storyVideoPath(this.context, this.path);
            retriever = new MediaMetadataRetriever();
            // This runs even if the background download failed or was skipped. A missing file
            // throws here, and the outer catch reports failure.
            retriever.setDataSource(localPath);
            Pair screen = DensityUtils.screenSize();
            // parseInt throws on a missing metadata value, which also lands in the failure path.
            this.width = Integer.parseInt(retriever.extractMetadata(18));
            this.height = Integer.parseInt(retriever.extractMetadata(19));
            // Example: a 1080x2340 screen gives a max of 2340. A 1920x1080 video passes, while a
            // 2560-wide video is rejected.
            int max = Math.max(((Integer) screen.first).intValue(), ((Integer) screen.second).intValue());
            int width = this.width;
            int height = this.height;
            if (width > max || height > max) {
                Exception exc = new Exception("Video Corrupted");
                ((ErrorReporter) videoSink.owner).onFailure();
                exc.getMessage();
                ContactObserver.log();
                return;
            }
            // The height is passed before the width.
            videoSink.onVideoReady(localPath, height, width);
        } catch (Exception e) {
            ((ErrorReporter) videoSink.owner).onFailure();
            e.getMessage();
            ContactObserver.log();
        } finally {
            // The retriever is released on every path, including the early return above.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // release failures are ignored
                }
            }
        }
    }
}
