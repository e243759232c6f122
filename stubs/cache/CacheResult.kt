// Stand-in for a LoadingButton (FlodCoding, not served here) internal under an R8-given name: what runs
// when the button's end animation finishes (optionally [nextAction] after [delayMillis]).
package cache

import com.flod.loadingbutton.LoadingButton

class CacheResult(
    val button: LoadingButton,
    val repeat: Boolean,
    val nextAction: Runnable?,
    val delayMillis: Long,
)
