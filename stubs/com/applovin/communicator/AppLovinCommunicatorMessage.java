// Stand-in for an internal piece of the AppLovin SDK (not served here) (com.applovin.communicator.AppLovinCommunicatorMessage): the runnable body the app's merged
// DispatchRunnable carries. Only the SDK creates these objects and no ad/SDK work runs here, so it is never reached.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
