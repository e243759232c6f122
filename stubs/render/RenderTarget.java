// Stand-in for an internal piece of the Plotline in-app engagement SDK (not served here): the target a flow dialog is
// displayed for (ModeDispatcher.display).
package render;

public interface RenderTarget {
}
