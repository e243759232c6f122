package app.util

import java.io.OutputStream
import java.net.HttpURLConnection

/** An open POST request: the connection, its body stream, and the client that opened it. */
class PostConnection(val connection: HttpURLConnection, val outputStream: OutputStream, val client: DispatchHandler)
