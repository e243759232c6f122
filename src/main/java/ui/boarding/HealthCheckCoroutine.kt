/*
 * Decides, after a server health check, whether StartActivity opens the boarding flow or the
 * waiting list. It then clears the activity's started flag and hides the boarding progress
 * indicator if the activity is still resumed. Both launches go through loggedStartActivity with a
 * transition that uses the do_not_move animation for enter and exit.
 */
package ui.boarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.cancellation.CancellationException
import com.valnetec.cooking.R
import app.util2.setGone
import com.valnetec.cooking.databinding.ActivityStartBinding
import com.safedk.android.utils.Logger
import com.valnetec.cooking.ui.boarding.BoardingActivity
import com.valnetec.cooking.ui.boarding.StartActivity
import com.valnetec.cooking.ui.boarding.WaitingListActivity
import com.valnetec.cooking.ui.boarding.authApi

// Starts the activity through SafeDK's logging hook; a null intent is ignored.
fun loggedStartActivity(context: Context, intent: Intent?, options: Bundle?) {
  Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;Landroid/os/Bundle;)V")
  if (intent == null) {
    return
  }
  context.startActivity(intent, options)
}

internal suspend fun StartActivity.healthCheckCoroutine() {
  // Stays false unless both the health call and the boarding launch succeed, so any failure leads
  // to the waiting list.
  var boardingStarted = false
  try {
    authApi.health()
    try {
      val animation = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.do_not_move, R.anim.do_not_move)
      val boardingActivity = BoardingActivity::class.java
      val boardingIntent = Intent(this, boardingActivity)
      val transitionBundle = animation.toBundle()
      loggedStartActivity(this, boardingIntent, transitionBundle)
      boardingStarted = true
    } catch (exception: Exception) {
      // Falls back to the waiting list below.
    }
  } catch (exception: CancellationException) {
    // Rethrown so that cancelling the coroutine stops here instead of launching the waiting list.
    throw exception
  } catch (exception: Exception) {
    // Health check failed: falls back to the waiting list below.
  }
  if (!boardingStarted) {
    val animation = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.do_not_move,
        R.anim.do_not_move)
    val waitingListActivity = WaitingListActivity::class.java
    val waitingListIntent = Intent(this, waitingListActivity)
    val transitionBundle = animation.toBundle()
    loggedStartActivity(this, waitingListIntent, transitionBundle)
  }
  // Cleared whichever screen was launched.
  started = false
  val lifeCycle = lifecycle
  val resumed = Lifecycle.State.RESUMED
  // The view is only touched when the activity is at least RESUMED; otherwise the function returns
  // without hiding the indicator.
  val covered = lifeCycle.currentState.isAtLeast(resumed)
  if (!covered) return
  val castBinding = binding as ActivityStartBinding
  val startProgress = castBinding.boardingProgress
  startProgress.setGone()
}
