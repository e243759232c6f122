// Stand-in for an internal text field delegate of Material Components (material; internal name) under this build's R8 name: only the members
// the app's merged callback (app.callbacks.SearchRequireFragment) reaches. The SDK never runs here.
package p4;

public class i {
    public android.widget.EditText h;
    public android.view.View d;
}
