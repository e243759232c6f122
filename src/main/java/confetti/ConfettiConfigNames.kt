package confetti

/** The slide settings under the names the comment, interstitial, history and follow-list screens give them. */
var ConfettiConfig.width: Int get() = primaryColor; set(v) { primaryColor = v }
var ConfettiConfig.height: Int get() = secondaryColor; set(v) { secondaryColor = v }
var ConfettiConfig.scale: Float get() = sensitivity; set(v) { sensitivity = v }
var ConfettiConfig.speed: Float get() = velocityThreshold; set(v) { velocityThreshold = v }
var ConfettiConfig.spread: Float get() = distanceThreshold; set(v) { distanceThreshold = v }
var ConfettiConfig.overlayColor: Int get() = scrimColor; set(v) { scrimColor = v }
var ConfettiConfig.overlayAlpha: Float get() = scrimStartAlpha; set(v) { scrimStartAlpha = v }
var ConfettiConfig.startAlpha: Float get() = scrimEndAlpha; set(v) { scrimEndAlpha = v }
var ConfettiConfig.density: Int get() = edge; set(v) { edge = v }
var ConfettiConfig.onEnd: Any? get() = listener; set(v) { listener = v }

var ConfettiConfig.startX: Int get() = primaryColor; set(v) { primaryColor = v }
var ConfettiConfig.startY: Int get() = secondaryColor; set(v) { secondaryColor = v }
var ConfettiConfig.sizeScale: Float get() = sensitivity; set(v) { sensitivity = v }
var ConfettiConfig.velocity: Float get() = velocityThreshold; set(v) { velocityThreshold = v }
var ConfettiConfig.friction: Float get() = distanceThreshold; set(v) { distanceThreshold = v }
var ConfettiConfig.colorA: Int get() = scrimColor; set(v) { scrimColor = v }
var ConfettiConfig.alpha: Float get() = scrimStartAlpha; set(v) { scrimStartAlpha = v }
var ConfettiConfig.rotation: Float get() = scrimEndAlpha; set(v) { scrimEndAlpha = v }
var ConfettiConfig.repeat: Int get() = edge; set(v) { edge = v }
/** A Runnable run once the screen has been slid away. */
var ConfettiConfig.onFinish: Runnable?
    get() = (listener as? () -> Any?)?.let { Runnable { it() } }
    set(v) { listener = v?.let { { it.run() } } }
