package reflect

/** Loads class resources (.kotlin_builtins) through a class loader. */
class ResourceLoader {
    fun load(classLoader: ClassLoader, path: String): java.io.InputStream? = classLoader.getResourceAsStream(path)
}
