package app.history

import androidx.lifecycle.ViewModel

/** View model of the history list. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class HistoryViewModel : ViewModel()
