// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): a font of a flow (name, url).
package campaigns;

public final class FontSpec {
    public String name = "";
    public String url = "";

    public boolean isValid() {
        return !name.isEmpty() || !url.isEmpty();
    }
}
