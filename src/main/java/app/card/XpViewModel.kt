package app.card

import androidx.lifecycle.ViewModel

/** View model of the XP screens. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class XpViewModel : ViewModel()
