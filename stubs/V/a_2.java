// Stand-in for Amplitude's BaseEvent (com.amplitude:analytics-core; not served) under its R8 name: the event a plugin passes on; no member is read.
package V;

public class a_2 {
}
