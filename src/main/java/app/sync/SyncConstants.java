/*
 * Holds three static instances created once at class load: two SdkBridge values and one
 * ReportOptions value.
 */
package app.sync;

import app.plotline.SdkBridge;
import reports.ReportOptions;

public abstract class SyncConstants {

    public static final SdkBridge SMALL_BATCH = new SdkBridge(7);

    public static final SdkBridge LARGE_BATCH = new SdkBridge(12);

    public static final ReportOptions RETRY_POLICY = new ReportOptions(7);
}
