/*
 * Describes a controller that is itself a ServiceConnection and a lifecycle object: callers set
 * the app id, package and service name, add or remove listeners, connect, disconnect or destroy
 * it, and query its bound, connected, initialized, enabled and supported state, token, version,
 * context and service API.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public interface IgniteServiceController extends ServiceConnection, lifecycle.IgniteLifecycle {

    void setListener(Collector listener);

    void setAppId(String appId);

    boolean isBound();

    void removeListener(Collector listener);

    void setPackageName(String packageName);

    boolean isInitialized();

    String getAppId();

    void handleServiceConnection(ComponentName name, IBinder service);

    void setServiceName(String serviceName);

    boolean isConnected();

    void destroy();

    String getVersion();

    void disconnect();

    void connect();

    String getToken();

    Context getContext();

    boolean isEnabled();

    boolean isSupported();

    IIgniteServiceAPI getServiceApi();
}
