package viewmodels;

import android.content.Intent;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import plugins.PluginContext;

/**
 * The share channel's method-call handler: "share" sends the text (and subject) through the system chooser, from the
 * current activity, or from the application context as a new task when no activity is attached.
 */
public final class InspirationViewModel implements MethodChannel.MethodCallHandler {
    public PluginContext context;

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"share".equals(call.method)) {
            result.notImplemented();
            return;
        }
        String text = call.argument("text");
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Non-empty text expected");
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, (String) call.argument("subject"));
        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, null);
        if (context.activity != null) {
            context.activity.startActivity(chooser);
        } else {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.context.startActivity(chooser);
        }
        result.success(null);
    }
}
