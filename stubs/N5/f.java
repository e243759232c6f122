// Stand-in for an R8-named library class (not served) whose only use is the type of ChannelHandler.instance.
package N5;

public final class f {}
