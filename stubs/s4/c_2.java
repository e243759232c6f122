// Stand-in for a Play Core internal provider interface (not served), under its R8 name: zza() gives the value.
package s4;

public interface c_2 {
    Object zza();
}
