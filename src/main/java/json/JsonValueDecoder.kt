package json

import com.google.gson.JsonElement
import encoding.ValueDecoder

/** A decoder of the JSON format, which can hand out the current value as a JSON tree. */
interface JsonValueDecoder : ValueDecoder {
    fun decodeJsonElement(): JsonElement
}
