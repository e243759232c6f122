package fading

/** A view whose alpha an animator drives (ViewAnimationUpdateListener kind 10). */
class FadeController(val view: android.view.View)
