package app.card

import androidx.lifecycle.ViewModel

/** View model of the card screens. Koin builds it (di/Modules.kt); no screen reads a member of it. */
class CardViewModel : ViewModel()
