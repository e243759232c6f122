package codec

import android.media.MediaCodecInfo

/** The device's list of media codecs and their features. */
interface Sink {
    fun getCodecCount(): Int
    fun getCodecInfoAt(index: Int): MediaCodecInfo
    fun secureDecodersExplicit(): Boolean
    fun isCodecFeatureSupported(name: String, mime: String, info: MediaCodecInfo.CodecCapabilities): Boolean
    fun isCodecFeatureRequired(name: String, info: MediaCodecInfo.CodecCapabilities): Boolean
}
