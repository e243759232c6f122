/*
 * Downloads a page's primary video in the background, reads its dimensions and marks whether it
 * fits within the screen's longer side. On the main thread it copies width, height and that flag
 * into the page's VideoPlayerConfig, then always continues the chain through next.onComplete.
 */
package app.media2;

import campaigns.FlowPage;
import campaigns.VideoPlayerConfig;
import app.fonts.FileBridge;
import util.DensityUtils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Pair;

public final class VideoMetadataTask extends AsyncTask {
    public Context context;
    public DeferredAction next;
    public FlowPage page;
    public int width;
    public int height;

    /**
     * Stays null unless the dimension check below passes, in which case it becomes FALSE.
     */
    public Boolean ok;

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            String videoUrl = this.page.videoSource.primaryUrl;
            String localPath = DensityUtils.videoFilePath(this.context, videoUrl);
            Pair screen = DensityUtils.screenSize();
            if (localPath != null) {
                // The download runs whenever a local path exists, even if a file is already stored
                // there.
                FileBridge.download(videoUrl, localPath);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(localPath);
                    this.width = Integer.parseInt(retriever.extractMetadata(18));
                    this.height = Integer.parseInt(retriever.extractMetadata(19));
                } finally {
                    retriever.release();
                }
                // Example: on a 1080x2340 screen a 1920x1080 video fits, so ok becomes FALSE. A
                // 3000-pixel side leaves ok null.
                if (this.width <= Math.max(((Integer) screen.first).intValue(), ((Integer) screen.second).intValue()) && this.height <= Math.max(((Integer) screen.first).intValue(), ((Integer) screen.second).intValue())) {
                    this.ok = Boolean.FALSE;
                }
            }
        } catch (Exception e) {
            // metadata stays unset on failure
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        // Any failure in the background step leaves width and height at 0 and ok null, and those
        // values are written as they are.
        VideoPlayerConfig videoPlayerConfig = this.page.video;
        videoPlayerConfig.pipX = this.width;
        videoPlayerConfig.pipY = this.height;
        // showControls gets ok unchanged, so it becomes null when the check failed or an exception
        // occurred.
        videoPlayerConfig.showControls = this.ok;
        // The chain continues whether or not the metadata was read.
        this.next.onComplete();
    }
}
