package app.player.status

typealias Status2 = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
