// Stand-in for ML Kit's input image under its R8 name (com.google.mlkit vision common; not served
// here): the image handed to the labeller, passed back to its result handler.
package C6;

public class a_2 {
}
