package http

class HttpResponse(val code: Int, val body: Any?)
