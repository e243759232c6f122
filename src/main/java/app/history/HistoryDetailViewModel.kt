package app.history

import androidx.lifecycle.ViewModel

/** View model of one history entry. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class HistoryDetailViewModel : ViewModel()
