// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the banner image of a floater flow.
package banner;

public final class BannerSpec {
    public boolean visible;
    public Object url;
    public float width;
    public float height;
}
