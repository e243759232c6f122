// Stand-in for androidx.compose.runtime (Jetpack Compose runtime; not in this build's repository): the
// holder of a composable lambda, only passed through as a navigation destination's content.
package androidx.compose.runtime.internal;

public final class ComposableLambdaImpl {
    public final int key;
    public final Object block;

    public ComposableLambdaImpl(int key, Object block) {
        this.key = key;
        this.block = block;
    }
}
