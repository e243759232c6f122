/*
 * Serves one of two engine plugins from a single class, chosen by classId: a keychain that keeps
 * values in SharedPreferences after passing them through encryptor, or a path provider whose six
 * channels are bound to PathHandler instances. onAttachedToEngine must run before any call, since
 * it fills the companion's shared preferences and encryptor and installs the handlers, and
 * onDetachedFromEngine removes them again. Keychain calls arrive at onMethodCall through the
 * EventScope stored in channel, and each one answers through MethodResult with success,
 * notImplemented or error.
 */
package app.plugins

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import calls.ApiCodec
import calls.MethodCall
import calls.MethodCallHandler
import calls.Messenger
import cipher.RecipeItem
import engine.ContextFragment
import app.keychain.FlutterKeychain
import messaging.EventScope
import pathprovider.PathHandler
import pluginapi.EnginePlugin
import app.widget.MethodResult

// classId selects the plugin served: 0 is the keychain, anything else the path provider
class KeychainPathPlugin(val classId: Int) : EnginePlugin, MethodCallHandler {
    /**
     * Holds the EventScope in keychain mode and the application Context in path mode, so any cast
     * of it must match classId; only the keychain detach resets it to null.
     */
    var channel: Any? = null
    /**
     * Any exception thrown here is logged and returned as an error instead of propagating,
     * including the one raised when preferences or encryptor are read before a keychain attach has
     * set them.
     */
    override fun onMethodCall(call: MethodCall, result: MethodResult) {
        try {
            if (call.method != null) {
                when (call.method) {
                    "remove" -> {
                        // commit writes synchronously, so the entry is gone before success reaches
                        // the caller; removing a key that was never stored changes nothing.
                        preferences.edit().remove(call.argument<String>("key")).commit()
                        result.success(null)
                        return
                    }
                    "get" -> {
                        val stored = preferences.getString(call.argument<String>("key"), null)
                        // The stored string, or null when the key is absent, is passed to
                        // encryptor.decrypt, and the value that call returns is sent back.
                        result.success(encryptor.decrypt(stored))
                        return
                    }
                    "put" -> {
                        val encrypted = encryptor.encrypt(call.argument<String>("value"))
                        preferences.edit().putString(call.argument<String>("key"), encrypted).commit()
                        result.success(null)
                        return
                    }
                    "clear" -> {
                        // everything is removed except this one entry
                        val keptValue = preferences.getString("W0n5hlJtrAH0K8mIreDGxtG", null)
                        // The kept value must be read before this clear; if the entry did not
                        // exist, the put below receives null, which SharedPreferences treats as a
                        // removal, so the entry stays absent.
                        preferences.edit().clear().commit()
                        preferences.edit().putString("W0n5hlJtrAH0K8mIreDGxtG", keptValue).commit()
                        result.success(null)
                        return
                    }
                }
            }
            // Reached for a null method name or any name other than the four above, because each
            // handled branch returns first.
            result.notImplemented()
        } catch (e: Exception) {
            Log.e("flutter_keychain", e.message ?: e.toString())
            result.error(e, "flutter_keychain", e.message)
        }
    }

    override fun onAttachedToEngine(binding: ContextFragment) {
        when (classId) {
            0 -> {
                val context = binding.applicationContext as Context
                // preferences and encryptor are companion fields, so a later keychain attach
                // replaces them for every instance.
                preferences = context.getSharedPreferences("FlutterKeychain", 0)
                encryptor = RecipeItem(preferences, FlutterKeychain(context, 1))
                this.channel = EventScope(binding.messenger as Messenger, "plugin.appmire.be/flutter_keychain")
                (this.channel as EventScope).setMethodCallHandler(this)
            }
            else -> {
                val messenger = binding.messenger as Messenger
                // A failure while registering the path channels is only logged, and channel is
                // still set to the Context afterwards.
                try {
                    registerPathChannels(messenger, this)
                } catch (e: java.lang.Exception) {
                    Log.e("PathProviderPlugin", "Received exception while setting up PathProviderPlugin", e)
                }
                this.channel = binding.applicationContext as Context
            }
        }
    }

    override fun onDetachedFromEngine(binding: ContextFragment) {
        when(classId){
            0 -> {
                (this.channel as EventScope?)?.setMethodCallHandler(null)
                this.channel = null
            }
            else -> {
                // Passing null registers the same six channel names again with no handler, which
                // detaches the path handlers; channel keeps the Context.
                registerPathChannels(binding.messenger as Messenger, null)
            }
        }
    }

    companion object {
        lateinit var preferences: SharedPreferences
        lateinit var encryptor: RecipeItem

        // a null plugin clears the handlers
        @JvmStatic
        fun registerPathChannels(messenger: Messenger, plugin: KeychainPathPlugin?) {
            // Each channel gets its own codec and task queue, and PathHandler receives an index
            // that follows the channel order: 0 temporary path, 1 application support, 2
            // documents, 3 external storage, 4 external cache paths, 5 external storage paths.
            var eventScope = EventScope(25, "dev.flutter.pigeon.PathProviderApi.getTemporaryPath", messenger, ApiCodec(), messenger.createTaskQueue())
             if ( plugin != null){
                 eventScope.setMessageHandler( PathHandler(plugin, 0))
             } else {
                 eventScope.setMessageHandler(null)
             }
            eventScope = EventScope(25, "dev.flutter.pigeon.PathProviderApi.getApplicationSupportPath", messenger, ApiCodec(), messenger.createTaskQueue())
            if ( plugin != null){
                eventScope.setMessageHandler( PathHandler(plugin, 1))
            } else {
                eventScope.setMessageHandler(null)
            }
            eventScope = EventScope(25, "dev.flutter.pigeon.PathProviderApi.getApplicationDocumentsPath", messenger, ApiCodec(), messenger.createTaskQueue())
            if ( plugin != null){
                eventScope.setMessageHandler( PathHandler(plugin, 2))
            } else {
                eventScope.setMessageHandler(null)
            }
            eventScope = EventScope(25, "dev.flutter.pigeon.PathProviderApi.getExternalStoragePath", messenger, ApiCodec(), messenger.createTaskQueue())
            if ( plugin != null){
                eventScope.setMessageHandler( PathHandler(plugin, 3))
            } else {
                eventScope.setMessageHandler(null)
            }
            eventScope = EventScope(25, "dev.flutter.pigeon.PathProviderApi.getExternalCachePaths", messenger, ApiCodec(), messenger.createTaskQueue())
            if ( plugin != null){
                eventScope.setMessageHandler( PathHandler(plugin, 4))
            } else {
                eventScope.setMessageHandler(null)
            }
            eventScope = EventScope(25, "dev.flutter.pigeon.PathProviderApi.getExternalStoragePaths", messenger, ApiCodec(), messenger.createTaskQueue())
            if ( plugin != null){
                eventScope.setMessageHandler( PathHandler(plugin, 5))
            } else {
                eventScope.setMessageHandler(null)
            }
        }
    }
}
