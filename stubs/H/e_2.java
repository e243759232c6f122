// Stand-in for Amplitude's analytics instance (com.amplitude:analytics-core; not served) under its R8 name: the instance a plugin is set up with; no member is read.
package H;

public class e_2 {
}
