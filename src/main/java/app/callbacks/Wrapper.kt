package app.callbacks

import app.remote.Stream

/** A call observer of requests of type Req, handing each received response to its stream. */
class Wrapper<Req, Resp>(@JvmField val stream: Stream<Resp>)
