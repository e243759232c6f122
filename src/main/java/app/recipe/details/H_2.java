package app.recipe.details;

/** An int holder under its R8 name: the merged callback (app.callbacks.SearchRequireFragment.a(int)) writes d. */
public class H_2 {
    public int d;
}
