package app.di

/** The converter factory registered before Gson on every Retrofit client: empty bodies read as null. */
object ConverterFactoryHolder {
    val factory = NullOnEmptyConverterFactory()
}
