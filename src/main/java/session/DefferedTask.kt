package session

import java.util.concurrent.Semaphore

/** A task whose result is handed to [responder] once [joinable] has it; [mWaiting] guards the hand-over. */
class DefferedTask(val joinable: Joinable, var responder: Responder?) {
    interface Joinable {
        fun util(): Any?
    }

    interface Responder {
        fun respond(result: Any?)
    }

    val mWaiting = Semaphore(1)
}
