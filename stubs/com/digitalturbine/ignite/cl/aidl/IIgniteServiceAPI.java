// Stand-in for the Digital Turbine Ignite client AIDL (preinstall service SDK; not public): the
// remote service interface the app's controller hands out. version() answers the service's version as JSON.
package com.digitalturbine.ignite.cl.aidl;

import android.os.IInterface;

public interface IIgniteServiceAPI extends IInterface {
    String version() throws android.os.RemoteException;
}
