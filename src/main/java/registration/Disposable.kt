package registration

/** A registration that can be ended. */
interface Disposable {
    fun dispose()
}
