/*
 * Returns NullOnEmptyConverter for every response type. It passes itself so the converter can look
 * up the factory after this one instead of looping back to it.
 */
package app.di

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullOnEmptyConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        return NullOnEmptyConverter(retrofit, this, type, annotations);
    }
}
