package views

import android.app.Activity
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrInterface
import confetti.ConfettiConfig

/** Lets the screen be slid away as [config] says. */
fun Activity.attachConfetti(config: ConfettiConfig): SlidrInterface = Slidr.attach(this, config.toSlidrConfig())
