package codec

import media.AsyncCodecAdapter

interface CodecAdapterFactory {
    fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter
}
