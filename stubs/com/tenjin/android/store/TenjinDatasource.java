// Stand-in for an internal piece of the Tenjin SDK (not served here) (com.tenjin.android.store.TenjinDatasource): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.tenjin.android.store;

public class TenjinDatasource {
    public static void a(TenjinDatasource datasource) {
    }

    /** Told of the answer to a request. */
    public interface TenjinCallback {
    }

    public static void e(TenjinDatasource datasource, java.util.Map<?, ?> map, TenjinCallback callback) {
    }
}
