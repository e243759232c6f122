// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the receiver of a picked survey option.
package selection;

public interface OptionCallback {
}
