/*
 * Packs many unrelated one-shot jobs into one Runnable: run switches on the action code and casts
 * the target to whatever type that branch works on. Branches range from binding a remote service
 * and completing tasks to releasing a translation handle, disposing subscriptions, laying out a
 * spotlight overlay and moving legacy translation model files into new model directories. Two
 * branches poll by posting this same instance back to a handler until their stop condition holds.
 * Another blocks on a reference queue until its thread is interrupted. The two final fields are
 * the only state, fixed at construction.
 */
package app.dispatch;

import translate.TranslateMigrator;

import models.TranslateHandle;

import resources.ReleasableResource;

import rx.DisposableHolder;
import rx.ObservableObserver;

import tokens.Token;
import tokens.TokenRefreshTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.customview.widget.ViewDragHelper;

import keys.KeyDispatcher;

import com.valnetec.cooking.ui.home.inspiration.RecipePagerFragment;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Base64Utils;
import com.google.android.gms.internal.mlkit_translate.zzt;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import app.listeners.SearchRequireFragment;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import reporting.Item;

import rewards.RewardMessageAction;
import rewards.LoadingPlaceholderItem;

import defaults.Defaults;

import stream.ReloadSuspendAction;

/**
 * Runs the action selected by {@code action} on {@code target}.
 */
public final class ActionRunnable implements Runnable {
   /**
    * Selects the branch in run; values 0 through 28 have their own case, and any other value falls
    * to the default branch, which expects a deferred request.
    */
   public final int action;

   /**
    * Cast in each branch to the type that branch expects, so pairing an action with a target of
    * another type fails with ClassCastException.
    */
   public final Object target;

   public ActionRunnable(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
    switch (action) {
         case 0:
            // The holder's lock is held while the intent is built and the bind is issued; with a
            // null context nothing is bound.
            synchronized (((ReportDialogHolder)target).lock) {
               Intent intent = new Intent();
               // An explicit intent: the component is a fixed service class inside the holder's
               // package, and the holder itself is passed below as the ServiceConnection.
               intent.setClassName(((ReportDialogHolder)target).packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
               if (((ReportDialogHolder)target).context != null) {
                  ((ReportDialogHolder)target).context.bindService(intent, (ReportDialogHolder)target, Context.BIND_AUTO_CREATE);
               }
            }
            return;
         case 1:
            ((completion.TaskCompletion)target).complete(null);
            return;
         case 2:
            {
               translate.TranslateSession t = (translate.TranslateSession) target;
               // The timeout is cancelled before the release. getAndSet(null) takes the handle
               // atomically, so a second run finds null and checkState throws
               // IllegalStateException instead of releasing twice.
               t.timeoutFuture.cancel();
               TranslateHandle handle = (TranslateJni) t.handle.getAndSet(null);
               Preconditions.checkState(handle != null);
               handle.release(t.context);
               return;
            }
         case 3:
            GmsLogger logger = translate.TranslateModelLoader.logger;
            ((TaskCompletionSource) target).trySetResult(null);
            return;
         case 4:
            {
               RewardMessageAction d = (RewardMessageAction) target;
               // Each item is marked dismissed first, then any pending work is cancelled with its
               // token; nulling canceller and callback keeps a later pass from cancelling again or
               // calling back.
               for (LoadingPlaceholderItem di : d.items) {
                  di.setDismissed(true);
                  if (di.canceller != null) {
                     di.canceller.cancel(di.token);
                     di.canceller = null;
                     di.callback = null;
                  }
               }
               KeyDispatcher dispatcher = d.dispatcher;
               // The resource is released once and cleared, and the callback is dropped even when
               // there was no resource.
               if (((ReleasableResource)dispatcher.resource) != null) {
                  ((ReleasableResource)dispatcher.resource).release();
                  dispatcher.resource = null;
               }
               dispatcher.callback = null;
               return;
            }
         case 5:
            ((completer.Completer) target).complete(null);
            return;
         case 6:
            {
               AppStartTrace appStartTrace = (AppStartTrace) target;
               if (appStartTrace.l == null) {
                  appStartTrace.u = true;
               }
               return;
            }
         case 7:
            keyevents.KeyEventState keyEventState = (keyevents.KeyEventState) target;
            // The pending flag is cleared before either path below hands keyCode on.
            keyEventState.pending = false;
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) keyEventState.view;
            ViewDragHelper viewDragHelper = bottomSheetBehavior.M;
            if (viewDragHelper != null && viewDragHelper.h()) {
               keyEventState.dispatch(keyEventState.keyCode);
               return;
            }
            if (bottomSheetBehavior.L == 2) {
               bottomSheetBehavior.L(keyEventState.keyCode);
            }
            return;
         case 8:
            {
               ObservableObserver observableObserver = (ObservableObserver) target;
               try {
                  // dispose runs in finally, so the disposable is released even if onComplete
                  // throws; that exception still propagates.
                  observableObserver.downstream.onComplete();
                  return;
               } finally {
                  observableObserver.disposable.dispose();
               }

            }
         case 9:
            ((DisposableHolder) target).disposable.dispose();
            return;
         case 10:
            ((paging.Pager) target).select(0);
            return;
         case 11:
            ((measure.MeasuredView) target).measuredHeight = ((measure.MeasuredView) target).getHeight();
            return;
        case 12:
            {
                TokenRefreshTask tokenRefreshTask = (TokenRefreshTask) target;
                // Nothing happens unless the task is valid. A token whose expiry is at or before
                // the current time takes the fetch path, since before() is false when the two are
                // equal; an unexpired token goes straight to refresh().
                if (tokenRefreshTask.isValid()) {
                    Token loadToken = tokenRefreshTask.tokenStore.load();
                    if (!new Date(tokenRefreshTask.clock.currentTimeMillis()).before(loadToken.expiry)) {
                        Task[] outerTasks = new Task[1];
                        Task[] taskArr = new Task[2];
                        fetching.TaskProvider taskProvider = (fetching.TaskProvider) tokenRefreshTask.provider;
                        Task task = taskProvider.fetchPrimary();
                        taskArr[0] = task;
                        Task task2 = taskProvider.fetchSecondary();
                        taskArr[1] = task2;
                        // whenAllComplete succeeds even if either fetch fails, so the continuation
                        // sees both tasks and their outcomes; it runs on the task's executor.
                        Task allComplete = Tasks.whenAllComplete(taskArr);
                        continuations.TaskContinuation continuation = new continuations.TaskContinuation(7, tokenRefreshTask, task, task2);
                        ScheduledExecutorService scheduledExecutorService = tokenRefreshTask.executor;
                        Task task3 = allComplete.continueWithTask(scheduledExecutorService, continuation);
                        outerTasks[0] = task3;
                        // The finalizer is chained through another whenAllComplete on task3, so it
                        // runs on the executor whether the continuation succeeds or fails.
                        Tasks.whenAllComplete(outerTasks).continueWith(scheduledExecutorService, new finalizers.FinalizeContinuation(19, tokenRefreshTask, task3));
                    } else {
                        tokenRefreshTask.refresh();
                    }
                }
                return;
            }
        case 13:
            {
                RecipePagerFragment recipeFragment = (RecipePagerFragment) target;
                // Skipped when the fragment's view is not active, since the binding is used below;
                // the pager then fades to full opacity after a 300 ms delay over 200 ms.
                if (recipeFragment.isViewActive()) {
                    RecipePagerFragment.bindingOf(recipeFragment).pager.d(0, false);
                    RecipePagerFragment.bindingOf(recipeFragment).pager.animate().alpha(1f).setStartDelay(300).setDuration(200).start();
                }
                return;
            }
        case 14:
            com.bumptech.glide.j registrant = (com.bumptech.glide.j) target;
            registrant.d.a(registrant);
            return;
        case 15:
            MediaView mediaView = (MediaView) target;
            // Rebuilds the backing API: children and the component API are dropped, a fresh API is
            // made by the dynamic loader from the stored context, attached, and only then
            // initialized with the same constructor params and this view.
            mediaView.removeAllViews();
            mediaView.mAdComponentViewApi = null;
            mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
            mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
            mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
            return;
      case 16:
         SearchRequireFragment fragment =
                 (SearchRequireFragment) target;
         try {
            // Polls only while a player exists and is playing; once either check fails the
            // runnable is not reposted and polling stops.
            if (fragment.player != null
                    && fragment.player.isPlaying()) {
               int position = fragment.player.getCurrentPosition();
               // Integer percentage of the position, e.g. 4500 ms of 10000 ms gives 45. A zero
               // duration throws ArithmeticException, which the catch below prints, and the repost
               // is skipped, ending the polling.
               int percentage = position * 100 / fragment.duration;
               // Each step p covers the range (p - 10, p], so 45 falls in the bucket for 50 and 0
               // matches no bucket. Only the bucket holding the current percentage fires, so
               // jumping from 15 to 35 between polls reports 20 and 40 but never 30.
               for (int p = 10; p <= 100; p += 10) {
                  if (percentage <= p
                          && percentage > p - 10
                          && !fragment.reported.contains(p)) {
                     if (p > 0 && p <= 100) {
                        Item listener = fragment.listener;
                        if (listener != null) {
                           listener.onProgress(String.valueOf(p));
                        }
                     }
                     // Recorded even when the listener is null, so each bucket is sent at most
                     // once.
                     fragment.reported.add(p);
                  }
               }
               // Reposts this same instance, so this case runs again after the interval.
               fragment.handler.postDelayed(this,
                       fragment.intervalMillis);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         return;
         case 17:
            slides.Carousel carousel = (slides.Carousel) target;
            // Advances one item and wraps to the first, e.g. with count 5 item 4 goes to 0; a
            // count of 0 makes the modulo throw ArithmeticException.
            int nextItem = (carousel.pager.getCurrentItem() + 1) % carousel.count;
            carousel.pager.d(nextItem, true);
            return;
        case 18:
           int[] location = new int[2];
           spotlight.Highlight highlight = (spotlight.Highlight) target;
           Rect bounds = highlight.target.bounds;
           // A missing target rectangle becomes an empty rect at the origin; the copy in
           // targetBounds is then shifted by the overlay's window position, turning window
           // coordinates into coordinates relative to the overlay.
           highlight.view.targetBounds.set(bounds == null ? new Rect(0, 0, 0, 0) : bounds);
           spotlight.OverlayView overlay = highlight.view;
           overlay.getLocationInWindow(location);
           overlay.targetBounds.offset(-location[0], -location[1]);
           View decorView = highlight.decorView;
           // The visible window frame is read when there is no activity to ask, or when the
           // activity window lacks bit 1024, the platform's FLAG_FULLSCREEN; a fullscreen activity
           // keeps the existing windowTop and windowBottom. A failure here is printed and layout
           // continues.
           if (decorView != null) {
              Activity activity = contexts.ContextUtils.findActivity(highlight.context);
              try {
                 if (activity == null) {
                    Rect rect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(rect);
                    overlay.windowTop = rect.top;
                    overlay.windowBottom = rect.bottom;
                 } else if ((activity.getWindow().getAttributes().flags & 1024) == 0) {
                    Rect visibleRect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(visibleRect);
                    overlay.windowTop = visibleRect.top;
                    overlay.windowBottom = visibleRect.bottom;
                 }
              } catch (Exception e2) {
                 e2.printStackTrace();
              }
           }
           overlay.requestFocus();
           overlay.textBounds = overlay.getTextBounds();
           int[] center = overlay.getOuterCircleCenterPoint();
           overlay.outerCircleCenter = center;
           int circleX = center[0];
           int circleY = center[1];
           Rect textRect = overlay.textBounds;
           Rect targetRect = overlay.targetBounds;
           int targetCenterX = targetRect.centerX();
           int targetCenterY = targetRect.centerY();
           // The target radius is scaled by 1.1 and truncated, then a square of that half-width is
           // built around the target center; e.g. baseRadius 40 gives 44, an 88 by 88 square.
           float scaledRadius = overlay.baseRadius * 1.1f;
           int inset = (int) scaledRadius;
           Rect radiusRect = new Rect(targetCenterX, targetCenterY, targetCenterX, targetCenterY);
           radiusRect.inset(-inset, -inset);
           int textDistance = spotlight.OverlayView.maxDistanceTo(circleX, circleY, textRect);
           int targetDistance = spotlight.OverlayView.maxDistanceTo(circleX, circleY, radiusRect);
           // The outer circle must reach both the text bounds and that square, so its radius is
           // the larger of the two distances maxDistanceTo gives from the circle center, plus
           // radiusPadding.
           int outerRadius = Math.max(textDistance, targetDistance) + overlay.radiusPadding;
           overlay.outerRadius = outerRadius;
           // The reveal starts only when isAnimating is unset; while it is set, later runs just
           // recompute the layout.
           if (!overlay.isAnimating) {
              overlay.isVisible = false;
              overlay.revealAnimator.start();
              overlay.isAnimating = true;
           }
           return;
      case 19:
        {
           scopes.EventScope scope = (scopes.EventScope) target;
           // Blocks on the queue and hands every cleared reference to the scope.
           while (true) {
              try {
                 // The inner loop never ends normally; the only return is an interrupt during
                 // remove(), after which the thread's interrupt flag is restored so its owner can
                 // see it. Any other exception from onCleared leaves the branch as well.
                 while (true) {
                    scope.onCleared((refs.ClearableReference) ((ReferenceQueue) scope.referenceQueue).remove());
                 }
              } catch (InterruptedException e) {
                 Thread.currentThread().interrupt();
                 return;
              }
           }
        }
       case 20:
         reporting.ErrorReporter reporter = (reporting.ErrorReporter) target;
         int currentItem = reporter.pager.getCurrentItem();
         ProgressBar progressBar = null;
         // A missing container or a page index past the child count leaves progressBar null, which
         // counts as unfinished. Children are cast to ProgressBar, so the child at the current
         // index must be one.
         if (reporter.container != null && currentItem < reporter.container.getChildCount()) {
            progressBar = (ProgressBar) reporter.container.getChildAt(currentItem);
         }
         // Flushes once the current page's bar reaches 100; otherwise reposts this instance to
         // check again in 100 ms.
         if (progressBar != null && progressBar.getProgress() >= 100) {
            reporter.flush();
         } else {
            reporter.handler.postDelayed(this, 100);
         }
         return;
       case 21:
         buttons.ButtonAnimator btnAnim = (buttons.ButtonAnimator) target;
         if (btnAnim.button.w) {
            if (btnAnim.button.x) {
               btnAnim.progress = 0f;
               btnAnim.button.invalidate();
               btnAnim.button.y(true, !btnAnim.button.N);
            }
         } else if (btnAnim.button.x) {
            btnAnim.progress = 0f;
            btnAnim.button.invalidate();
            btnAnim.button.F();
         }
         // isAnimating is cleared on every path, whichever branch above ran.
         btnAnim.isAnimating = false;
         return;
       // INVISIBLE hides the image but keeps its layout space, unlike GONE.
       case 22:
         ((ImageView) ((View) target)).setVisibility(View.INVISIBLE);
         return;
       case 23:
         ((actions.ClickAction) target).invoke();
         return;
       case 24:
         View view3 = ((TextInputLayout) target).d.i;
         // jumpDrawablesToCurrentState skips the drawable state animation the click would
         // otherwise start.
         view3.performClick();
         view3.jumpDrawablesToCurrentState();
         return;
       case 25:
         TranslateMigrator migrator = (TranslateMigrator) target;
         // Legacy models live under this fixed folder in the no-backup files directory; listFiles
         // returns null when it is absent or unreadable, and then only the completion below runs.
         File baseDir = new File(migrator.context.getNoBackupFilesDir(), "com.google.firebase.ml.translate.models");
         File[] cdepsChildren = baseDir.listFiles();
         if (cdepsChildren != null) {
            for (File cdepChild : cdepsChildren) {
               // Each child name must be two parts joined by '+'; the -1 limit keeps trailing
               // empty parts, so names like 'a+b+c' or names without '+' are skipped, and both
               // parts must decode as URL-safe Base64 without padding.
               String[] split = cdepChild.getName().split("\\+", -1);
               String sourceLangTag = split.length == 2 ? split[0] : null;
               String targetLangTag = split.length == 2 ? split[1] : null;
               if (sourceLangTag == null || targetLangTag == null) {
                  continue;
               }

               try {
                  Base64Utils.decodeUrlSafeNoPadding(sourceLangTag);
                  Base64Utils.decodeUrlSafeNoPadding(targetLangTag);
               } catch (IllegalArgumentException e) {
                  continue;
               }
               // Plain files are skipped without being moved.
               if (!cdepChild.isDirectory()) {
                  continue;
               }
               File[] modelChildren = cdepChild.listFiles();
               if (modelChildren != null) {
                  for (File modelChild : modelChildren) {
                     File languageDir = modelChild;
                     String langParts = languageDir.getName();
                     int partCount;
                     try {
                        zzt validator = translate.ModelNames.validator;
                        // Language folders must be named as two or three lowercase letters, an
                        // underscore and two or three more, e.g. 'en_de'; other names throw and
                        // the catch skips them.
                        if (!langParts.matches("[a-z]{2,3}_[a-z]{2,3}")) {
                           throw new IllegalArgumentException("Model name expected to be matching [a-z]{2,3}_[a-z]{2,3}");
                        }
                        partCount = langParts.split("_", -1).length;
                     } catch (IllegalArgumentException ignored) {
                        continue;
                     }
                     if (partCount == 2 && languageDir.isDirectory()) {
                        File modelDir;
                        try {
                           // If the model manager can't create the target directory, the error is
                           // logged and this folder is skipped without moving its files.
                           modelDir = migrator.modelManager.createModelDirectory(langParts, mlmodels.ModelType.TRANSLATE, false);
                        } catch (MlKitException e3) {
                           Log.e("TranslateMigrator", "Error creating model directory for ".concat(String.valueOf(langParts)), e3);
                           continue;
                        }
                        List modelFiles = translate.ModelNames.filesFor(langParts);
                        int fileCount = modelFiles.size();
                        for (int i = 0; i < fileCount; i++) {
                           String name = (String) modelFiles.get(i);
                           File source = new File(languageDir, name);
                           File destination = new File(modelDir, name);
                           // A file is renamed only when the destination doesn't exist yet;
                           // afterwards the source is deleted if still present, which covers both
                           // a failed rename and an existing destination, so an existing
                           // destination file is kept.
                           if (source.exists()) {
                              if (!destination.exists() && !source.renameTo(destination)) {
                                 Log.e("MlKitLegacyMigration", "Error moving model file " + source + " to " + destination);
                              }
                              if (source.exists() && !source.delete()) {
                                 Log.e("MlKitLegacyMigration", "Error deleting model file ".concat(String.valueOf(source)));
                              }
                           }
                        }
                        // Each language folder, then its pair folder, then the whole base folder
                        // is passed to deleteRecursively once its contents are handled.
                        TranslateMigrator.deleteRecursively(languageDir);
                     }
                  }
                  TranslateMigrator.deleteRecursively(cdepChild);
               }

            }
            TranslateMigrator.deleteRecursively(baseDir);
         }
         // Reached whether or not anything was migrated, so the completion is set even when there
         // were no legacy models.
         migrator.completion.setResult(null);
         return;
       case 26:
            ((results.TaskCompleter) target).complete(null);
            return;
       case 27:
            ((services.ServiceHolder) target).controller.connect();
            return;
       case 28:
          stream.Stream o = (stream.Stream) target;
          // Emits the initial reload state with the default value only while the stream is open.
          if (o.isOpen()) {
             o.emit(ReloadSuspendAction.Initial, Defaults.EMPTY);
          }
          return;
       default:
            requests.DeferredRequest deferredRequest = (requests.DeferredRequest) target;
            // Every Throwable from init, the null checks or the request ends in handleError, so
            // the target must also implement ErrorHandler.
            try {
               // init runs before instance is read; each getClass() call only forces a
               // NullPointerException when instance is null.
               deferred.DeferredHolder.init();
               deferred.Deferred instance;
               try {
                  instance = deferred.DeferredHolder.instance;
                  instance.getClass();
                  deferredRequest.subscription.request();
               } catch (Throwable th) {
                  try {
                     deferred.DeferredHolder.instance.getClass();
                  } catch (Throwable e3) {
                     th.addSuppressed(e3);
                  }
                  throw th;
               }
               instance.getClass();
            } catch (Throwable th) {
               ((errors.ErrorHandler)deferredRequest).handleError(th);
            }
            return;
      }
   }
}
