// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a widget's story progress state.
package campaigns;

public class InteractionState {
}
