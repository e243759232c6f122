/*
 * One class serves two plugins chosen by kind: kind 0 the share channel, any other kind the
 * url_launcher_android channel. e builds the objects, f and c set and clear the activity on the
 * PluginContext, d tears everything down, and a and b only forward to f and c. For kind 0, e must
 * run before the others, since they cast the fields without a null check.
 */
package plugins;

import C.i;
import D3.p_2;
import J5.v_2;

import app.channel.handlers.ChannelHandler;
import viewmodels.InspirationViewModel;

import ma.f;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class UrlSharePlugin implements ia.a_2, ja.a_2 {
    // kind 0 (share): channel is the method channel, handler the PluginContext.
    // Other kinds (url launcher): channel is the PluginContext, handler the ChannelHandler.
    public Object channel;
    public Object handler;
    public final int kind;

    public UrlSharePlugin(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(p_2 activityPluginBinding) {
        // Both branches forward to f with the same binding; kind makes no difference here.
        switch (kind) {
            case 0:
                f(activityPluginBinding);
                return;
            default:
                f(activityPluginBinding);
                return;
        }
    }

    @Override
    public final void b() {
        // Both branches forward to c, which clears the stored activity.
        switch (kind) {
            case 0:
                c();
                return;
            default:
                c();
                return;
        }
    }

    @Override
    public final void c() {
        switch (kind) {
            case 0:
                ((PluginContext) this.handler).activity = null;
                return;
            default:
                // For other kinds handler holds the ChannelHandler, so a null there means e never
                // ran; the PluginContext in channel is only touched when it did.
                if (this.handler == null) {
                    Log.wtf("UrlLauncherPlugin", "urlLauncher was never set.");
                } else {
                    ((PluginContext) this.channel).activity = null;
                }
                return;
        }
    }

    @Override
    public final void d(i flutterPluginBinding) {
        switch (kind) {
            case 0:
                ((v_2) this.channel).M(null);
                this.channel = null;
                this.handler = null;
                return;
            default:
                {
                    ChannelHandler channelHandler = (ChannelHandler) this.handler;
                    if (channelHandler == null) {
                        Log.wtf("UrlLauncherPlugin", "Already detached from the engine.");
                    } else {
                        v_2 methodChannel = (v_2) channelHandler.target;
                        // A ChannelHandler whose target was already cleared only logs; either way
                        // both fields are nulled once a handler existed, so a second d reaches the
                        // "Already detached" log.
                        if (methodChannel == null) {
                            Log.d("MethodCallHandlerImpl", "Tried to stop listening when no MethodChannel had been initialized.");
                        } else {
                            methodChannel.M(null);
                            channelHandler.target = null;
                        }
                        this.handler = null;
                        this.channel = null;
                    }
                    return;
                }
        }
    }

    @Override
    public final void e(i flutterPluginBinding) {
        switch (kind) {
            case 0:
                {
                    // The context and messenger come from the binding's c and f fields; the
                    // activity stays null until f supplies one.
                    Context context = (Context) flutterPluginBinding.c;
                    f messenger = (f) flutterPluginBinding.f;
                    v_2 methodChannel = new v_2(messenger, "plugins.flutter.io/share");
                    this.channel = methodChannel;
                    PluginContext pluginContext = new PluginContext();
                    pluginContext.context = context;
                    pluginContext.activity = null;
                    this.handler = pluginContext;
                    // The InspirationViewModel shares the same PluginContext, so an activity set
                    // later by f is seen through it.
                    InspirationViewModel methodCallHandler = new InspirationViewModel();
                    methodCallHandler.context = pluginContext;
                    methodChannel.M(methodCallHandler);
                    return;
                }
            default:
                {
                    Context context = (Context) flutterPluginBinding.c;
                    PluginContext pluginContext = new PluginContext();
                    pluginContext.context = context;
                    pluginContext.activity = null;
                    this.channel = pluginContext;
                    // The ChannelHandler receives the same PluginContext, so activity updates that
                    // f makes through channel reach it.
                    ChannelHandler channelHandler = new ChannelHandler(pluginContext);
                    this.handler = channelHandler;
                    // If the handler already has a target, that old one is passed null through M
                    // and cleared before the new channel is stored.
                    if (channelHandler.target != null) {
                        Log.wtf("MethodCallHandlerImpl", "Setting a method call handler before the last was disposed.");
                        v_2 methodChannel2 = (v_2) channelHandler.target;
                        if (methodChannel2 == null) {
                            Log.d("MethodCallHandlerImpl", "Tried to stop listening when no MethodChannel had been initialized.");
                        } else {
                            methodChannel2.M(null);
                            channelHandler.target = null;
                        }
                    }
                    f binaryMessenger = (f) flutterPluginBinding.f;
                    v_2 methodChannel3 = new v_2(binaryMessenger, "plugins.flutter.io/url_launcher_android");
                    // target is set before the handler is passed to M, so d can later find and
                    // clear the channel through it.
                    channelHandler.target = methodChannel3;
                    methodChannel3.M(channelHandler);
                    return;
                }
        }
    }

    @Override
    public final void f(p_2 activityPluginBinding) {
        switch (kind) {
            case 0:
                ((PluginContext) this.handler).activity = (Activity) activityPluginBinding.b;
                return;
            default:
                // Here too a null handler means e never ran, so no activity is stored and only a
                // log is written.
                if (this.handler == null) {
                    Log.wtf("UrlLauncherPlugin", "urlLauncher was never set.");
                } else {
                    ((PluginContext) this.channel).activity = (Activity) activityPluginBinding.b;
                }
                return;
        }
    }
}
