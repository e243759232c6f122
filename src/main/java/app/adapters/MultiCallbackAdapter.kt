/*
 * Routes many unrelated library and app callbacks through one class. Each instance holds a target
 * object and an integer kind, and most methods cast the target to the type they need and hand the
 * work to it. The methods accept, apply and applyDimAlpha branch on kind, while the others assume
 * a single target type, so an instance only works for the methods that match how it was built. A
 * constructor either takes the target directly, wraps a Field or zzvy, or builds a fresh container
 * chosen by kind. The companion keeps one shared instance in a volatile field.
 */
package app.adapters

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import app.account.UserViewModel
import app.channel.handlers.AuthConstants
import app.home.HomeViewModel
import app.home.ViewModelLaunchAction
import app.recipe.ui.RecipeDetailViewModel
import app.runtime.ByteArrayBuffer
import com.google.android.exoplayer2.util.Log as Checks
import app.runtime.ValueHolder
import app.util2.isValidEmail
import audio.AudioErrorEvent
import audio.AudioSinkHost
import app.dispatch.TaskRunnable as TokenRefreshHolder
import bottomsheet.BottomSheetHost
import bottomsheet.BottomSheetInsetsListener
import io.michaelrocks.libphonenumber.android.internal.RegexCache as ExpiringCache
import java.util.Objects as Preconditions2
import refs.ClassRef
import com.valnetec.cooking.models.user.User
import com.valnetec.cooking.ui.account.auth.AuthActivity
import com.valnetec.cooking.ui.account.auth.PwdForgotAuthFragment
import com.valnetec.cooking.ui.account.sponsorship.UseSponsorshipActivity
import com.valnetec.cooking.ui.help.HelpActivity
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.v1.TraceMetric
import com.google.mlkit.common.MlKitException
import consumers.Consumer2
import coroutines.internal.CoroutineLauncher
import com.valnetec.cooking.databinding.ActivityAuthBinding as AuthBinding
import com.valnetec.cooking.databinding.AuthFormBinding
import com.valnetec.cooking.databinding.HelpBinding
import com.valnetec.cooking.databinding.SponsorshipBinding
import events.ShowCoinsEvent
import com.google.android.exoplayer2.extractor.ExtractorInput
import flows.CombinerSource
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable as IterableFlow
import io.reactivex.rxjava3.functions.BiFunction as BiFunctionCombiner
import results.ResultConsumer
import functions.ResultMapper
import listeners.ListenerHost
import model.Builder
import model.MemberVisitor
import io.michaelrocks.libphonenumber.android.Phonemetadata.PhoneNumberDesc as PatternHolder
import reactive.ErrorObserver
import reports.ReportController
import services.ReportStartupTask
import auth.TokenRefresher
import settings.AppSettingsData
import sheets.SheetCallback
import classes.ClassOptions
import tracing.TraceCallback
import translate.TranslateModelLoader
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate as MetadataDecoderFactory
import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Field
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class MultiCallbackAdapter : Continuation<Any?, Any?>, ResultMapper<Any?, Any?>, OnFailureListener, TraceCallback, OnApplyWindowInsetsListener, SheetCallback, Consumer2, ListenerHost, ResultConsumer,
    SuccessContinuation<Any?, Any?>, Builder {
    /**
     * Chooses the branch taken by accept, apply and applyDimAlpha; with the Int constructor it
     * also decides which container becomes target.
     */
    @JvmField
    val kind: Int

    /**
     * The object the callbacks delegate to; its runtime type must match the cast in the invoked
     * method, or that method throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 2 and passes a constant to zzi on the wrapped object before storing it.
     */
    constructor(param1: zzvy) {
        this.kind = 2
        this.target = param1
        param1.zzi(2132279304)
    }

    /**
     * Kinds 4, 5, 7 and 13 get a list, a regex cache of size 8 used by matches, a ValueHolder used
     * by selectTrack and a buffer sized for the 10-byte header read by peekId3Data; any other
     * kind, such as 0 or 9, gets an empty HashSet.
     */
    constructor(param1: Int) {
        this.kind = param1
        this.target = when (param1) {
            4 -> CopyOnWriteArrayList<Any?>()
            5 -> ExpiringCache(8)
            7 -> ValueHolder(0)
            13 -> ByteArrayBuffer(10)
            else -> HashSet<Any?>()
        }
    }

    /**
     * Turns off access checks when the adapter is built, so later reflective access through target
     * doesn't fail on visibility; this constructor sets kind to 1.
     */
    constructor(param1: Field) {
        this.kind = 1
        this.target = param1
        param1.isAccessible = true
    }

    // Falls back to the already stored model file when the fresh download cannot be loaded.
    @Throws(MlKitException::class)
    override fun then(task: Task<Any?>): Any? {
        val loader = this.target as TranslateModelLoader
        val modelFiles = loader.modelFiles
        val logger = TranslateModelLoader.LOGGER
        val result: Void?
        if (task.isSuccessful) {
            result = task.result as Void?
        } else {
            try {
                logger.d("TranslateModelLoader", "Try to load newly downloaded model file.")
                if (modelFiles.loadDownloadedModel() == null) {
                    throw MlKitException("Newly downloaded model file could not be loaded.", 13)
                }
            } catch (e: MlKitException) {
                logger.d("TranslateModelLoader", "Loading existing model file.")
                if (!modelFiles.loadExistingModel()) {
                    TranslateModelLoader.LOGGER.d("TranslateModelLoader", "No existing model file")
                    throw MlKitException("No existing model file", 13)
                }
            }
            result = null
        }
        return result
    }

    /**
     * Null settings give an already completed null task and leave the reports alone. Otherwise the
     * controller is prepared before its cached reports are sent, and sendCompletion is then set.
     * Both paths return a completed task, so the result doesn't wait on sendReports.
     */
    override fun then(result: Any?): Task<Any?> {
        val task: Task<Any?>
        if (result as AppSettingsData? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult<Any?>(null)
        } else {
            val startupTask = this.target as ReportStartupTask
            ReportController.prepare(startupTask.controller as ReportController)
            val controller = startupTask.controller as ReportController
            controller.reportManager.sendReports(null, controller.executors.executor)
            controller.sendCompletion.trySetResult(null)
            task = Tasks.forResult<Any?>(null)
        }
        return task
    }

    /**
     * Records only whether the visited class equals AuthConstants.TARGET_CLASS, by setting the
     * shared BooleanRef. Returning null means no member visitor is supplied for any class.
     */
    override fun create(classId: ClassRef, source: ClassOptions): MemberVisitor? {
        if (classId == AuthConstants.TARGET_CLASS) {
            (this.target as Ref.BooleanRef).element = true
        }

        return null
    }

    override fun accept(t: Any?) {
        when (this.kind) {
            // Stores the adults value in its LiveData before replacing the user, so observers of
            // adults see the new value as soon as it is set.
            18 -> {
                val user: User = t as User
                val viewModel = this.target as UserViewModel
                viewModel.adults.setValue(user.adults)
                viewModel.user = user
            }
            // Enables the reset button only when the trimmed text passes isValidEmail, so leading
            // or trailing spaces alone never change the result. The binding must still be set, or
            // the !! throws.
            20 -> {
                val sequence = t as CharSequence
                val binding = (this.target as PwdForgotAuthFragment).binding!!
                val formBinding = binding as AuthFormBinding
                val isValidEmail: Boolean = sequence.trim().toString().isValidEmail()
                formBinding.authPwdForgotBtn.setEnabled(isValidEmail)
            }
            22 -> {
                (this.target as ErrorObserver).onError(t as Throwable)
            }
            26 -> {
                (this.target as RecipeDetailViewModel).selectedPosition.setValue(t as Int)
            }
            else -> {
                // Any kind other than 18, 20, 22 and 26 ignores inputs that aren't ShowCoinsEvent.
                // For a coin event it launches ViewModelLaunchAction in viewModelScope, so the
                // work is cancelled together with the view model.
                if (t is ShowCoinsEvent) {
                    val viewModel = this.target as HomeViewModel
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, ViewModelLaunchAction(viewModel, null), 3)
                }
            }
        }
    }

    override fun apply(t: Any?): Any? {
        when (this.kind) {
            // Adapts a two-argument combiner to an array input; exactly two elements are required,
            // e.g. a 3-element array throws "Array of size 2 expected but got 3".
            10 -> {
                val values = t as Array<Any?>
                if (values.size != 2) {
                    val message = "Array of size 2 expected but got " + values.size
                    throw IllegalArgumentException(message)
                }
                val first = values[0]
                val second = values[1]
                return (this.target as BiFunctionCombiner<Any?, Any?, Any?>).apply(first, second)
            }
            // Wraps the mapped Iterable as an observable source; a null result from the mapper
            // fails at once with a NullPointerException carrying the given message.
            21 -> {
                val mapped = (this.target as ResultMapper<Any?, Any?>).apply(t)
                Preconditions2.requireNonNull(mapped, "The mapper returned a null Iterable")
                val iterable = mapped as Iterable<*>
                return IterableFlow(iterable)
            }
            else -> {
                val combined = (this.target as CombinerSource).combiner.apply(arrayOf<Any?>(t))
                Preconditions2.requireNonNull(combined, "The combiner returned a null value")
                return combined
            }
        }
    }

    fun selectTrack(track: Int, selected: Boolean) {
        val holder = this.target as ValueHolder
        // Only a selected track changes the holder; deselecting never clears a flag that was added
        // earlier.
        if (selected) {
            holder.appendFlag(track)
        }
    }

    fun toProto(): TraceMetric {
        val builder = TraceMetric.newBuilder()
        builder.setName((this.target as Trace).f_3)
        builder.setClientStartTimeUs((this.target as Trace).m.b)
        val trace = this.target as Trace
        builder.setDurationUs(trace.m.d(trace.n_2))
        // Each counter is copied into the builder together with its current value, read by get at
        // this moment.
        for (counter in (this.target as Trace).g.values as Collection<Counter>) {
            val name = counter.b
            builder.putCounter(counter.c.get(), name)
        }
        // Each Trace in j is wrapped in a new adapter of kind 14 and converted by this same
        // method, so nested traces become nested subtrace messages.
        val subtraces = (this.target as Trace).j
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                builder.addSubtrace(MultiCallbackAdapter(subtrace, 14).toProto())
            }
        }
        builder.putAllAttributes((this.target as Trace).attributes)
        val sessionOwner = this.target as Trace
        // The non-null sessions are copied while holding the monitor of i, and only an
        // unmodifiable copy is handed to PerfSession.d.
        val sessions: List<PerfSession> = synchronized(sessionOwner.i) {
            val kept = ArrayList<PerfSession>()
            for (session in sessionOwner.i as List<PerfSession?>) {
                if (session != null) {
                    kept.add(session)
                }
            }
            Collections.unmodifiableList(kept)
        }
        val protoSessions = PerfSession.d(sessions)
        // A null conversion result leaves the perf sessions of the metric unset.
        if (protoSessions != null) {
            builder.addAllPerfSessions(Arrays.asList(*protoSessions))
        }

        return builder.build() as TraceMetric
    }

    override fun finish() {
    }

    fun matches(c: CharSequence, p: PatternHolder): Boolean {
        val pattern: String = p.nationalNumberPattern
        // An empty national pattern never matches anything.
        if (pattern.length == 0) {
            return false
        }
        // Gets the compiled Pattern from the cache, so a pattern that repeats isn't compiled
        // again. lookingAt checks the prefix first and matches then needs the whole input, so for
        // the pattern \d{3} the input 123 returns true while 1234 returns false.
        val matcher = (this.target as ExpiringCache).getPatternForRegex(pattern).matcher(c)
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    fun onAudioSinkError(audioSinkError: Exception) {
        Checks.e("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val dispatcher = (this.target as AudioSinkHost).eventDispatcher
        val handler = dispatcher.handler
        // The error is always logged; it reaches listeners only when the dispatcher has a handler
        // to post the AudioErrorEvent to.
        if (handler != null) {
            handler.post(AudioErrorEvent(dispatcher, audioSinkError, 1))
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val host = this.target as BottomSheetHost
        val previous = host.edgeToEdgeCallback
        // The callback built for earlier insets is detached first, so insets from an older
        // dispatch don't stay attached to the behavior.
        if (previous != null) {
            host.behavior.W.remove(previous)
        }

        // A new listener is made for each dispatch, because it is built from these insets, and it
        // is applied to the window before it is registered.
        val callback = BottomSheetInsetsListener(host.sheetView, insets)
        host.edgeToEdgeCallback = callback
        callback.applyToWindow(host.window)
        val behavior = host.behavior
        val current = host.edgeToEdgeCallback
        val callbacks = behavior.W
        // The contains check keeps the same callback from being added twice.
        if (!callbacks.contains(current)) {
            callbacks.add(current)
        }
        // The insets are returned unconsumed.
        return insets
    }

    // Reads consecutive ID3 tags at the start of the input; only the first one is decoded.
    @Throws(IOException::class)
    fun peekId3Data(input: ExtractorInput, factory: MetadataDecoderFactory): Metadata? {
        val buffer = this.target as ByteArrayBuffer
        var metadata: Metadata? = null
        var totalLength = 0
        while (true) {
            try {
                // Running out of input before a full 10-byte header ends the scan instead of
                // failing.
                input.peekFully(buffer.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            buffer.setPosition(0)
            // 4801587 is the "ID3" marker.
            if (buffer.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the three bytes between the marker and the size field.
            buffer.skipBytes(3)
            // The synchsafe size leaves out the 10-byte header, hence the +10; a size of 100 gives
            // a frameLength of 110.
            val tagLength = buffer.readSynchSafeInt()
            val frameLength = tagLength + 10
            // Only for the first tag are the header and its body copied into one array and
            // decoded. Every later tag is just stepped over with the peek position.
            if (metadata == null) {
                val bytes = ByteArray(frameLength)
                System.arraycopy(buffer.data, 0, bytes, 0, 10)
                input.peekFully(bytes, 10, tagLength, false)
                metadata = Id3Decoder(factory).decode(bytes, frameLength)
            } else {
                input.advancePeekPosition(tagLength, false)
            }
            totalLength += frameLength
        }
        // Resetting and then advancing by the summed lengths leaves the peek position right after
        // the last tag, e.g. tags of 110 and 60 bytes give 170, whatever was peeked for the header
        // that ended the loop.
        input.resetPeekPosition()
        input.advancePeekPosition(totalLength, false)
        return metadata
    }

    override fun onFailure(exception: Exception) {
        // Only network failures reschedule a refresh; any other failure is ignored here.
        if (exception is FirebaseNetworkException) {
            val logger = TokenRefresher.logger
            logger.v("Failure to refresh token; scheduling refresh after failure")
            val refresher = (this.target as TokenRefreshHolder).target as TokenRefresher
            val delay: Int = refresher.delaySeconds.toInt()
            // Doubles the delay from 30 up to 960 seconds, then keeps it at 960.
            refresher.delaySeconds = if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) (if (delay != 960) 30L else 960L) else 2L * refresher.delaySeconds
            val currentTimeMillis: Long = DefaultClock.getInstance().currentTimeMillis()
            // After the delay has been updated, a delay of 240 becomes 480, and a value outside
            // the doubling sequence, such as 45, starts again at 30. The next refresh time is then
            // now plus 480000 ms.
            refresher.nextRefreshTimeMillis = refresher.delaySeconds * 1000L + currentTimeMillis
            logger.v("Scheduling refresh for " + refresher.nextRefreshTimeMillis)
            // The refresh is posted with the same delay that was just stored, so the scheduled run
            // matches nextRefreshTimeMillis.
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.delaySeconds * 1000L)
        }
    }

    override fun applyDimAlpha(dimAmount: Float) {
        val target: Any? = this.target
        // The overlay alpha is 60 percent of dimAmount, e.g. 0.5 gives 0.3. Kinds 19 and 24 choose
        // the auth and sponsorship screens, and any other kind expects a HelpActivity target.
        when (this.kind) {
            19 -> {
                ((target as AuthActivity).binding as AuthBinding).dim.setAlpha(dimAmount * 0.6f)
            }
            24 -> {
                ((target as UseSponsorshipActivity).binding as SponsorshipBinding).useSponsorMask.setAlpha(dimAmount * 0.6f)
            }
            else -> {
                ((target as HelpActivity).binding as HelpBinding).helpOverlay.setAlpha(dimAmount * 0.6f)
            }
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: MultiCallbackAdapter? = null
    }
}
