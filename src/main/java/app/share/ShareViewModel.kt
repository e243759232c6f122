package app.share

import androidx.lifecycle.ViewModel

/** View model of sharing. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class ShareViewModel : ViewModel()
