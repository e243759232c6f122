/*
 * Wraps the next Retrofit body converter so that an empty response body, or one whose JSON fails
 * to parse, converts to null instead of throwing.
 */
package app.di

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import com.google.gson.JsonSyntaxException

class NullOnEmptyConverter(
    retrofit: Retrofit,
    factory: NullOnEmptyConverterFactory,
    type: Type,
    annotations: Array<Annotation>,
) : Converter<ResponseBody, Any?> {
    private val delegate = retrofit.nextResponseBodyConverter<Any>(factory, type, annotations);
    override fun convert(value: ResponseBody): Any? {
        try {
            // OkHttp reports an unknown length as -1, so chunked bodies still reach the delegate.
            if (value.contentLength() != 0L) {
                return delegate.convert(value)
            }
        }catch (e: JsonSyntaxException){
            e.printStackTrace()
        }
        return null
    }
}
