package app.player

import androidx.media3.exoplayer.drm.DrmSessionEventListener

/** The player's list of media sources; DRM events of its sources go to the analytics listener. */
class Controller(@JvmField val analytics: DrmSessionEventListener)
