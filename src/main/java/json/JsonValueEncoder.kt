package json

import com.google.gson.JsonElement
import encoding.ValueEncoder

/** An encoder of the JSON format, which can write a JSON tree as it is. */
interface JsonValueEncoder : ValueEncoder {
    fun encodeJsonElement(element: JsonElement)
}
