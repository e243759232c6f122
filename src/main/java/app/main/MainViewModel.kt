package app.main

import androidx.lifecycle.ViewModel

/** View model of the main screen. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class MainViewModel : ViewModel()
