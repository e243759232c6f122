/*
 * Immutable set of seven boolean flags and three links to other Options. The constructor's last
 * argument is a bit mask; each set bit replaces one argument with a fixed default before any field
 * is assigned. DEFAULT links to an all-default base instance.
 */
package model;

public final class Options {
    public static final Options DEFAULT;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final boolean flagD;
    public final boolean flagE;
    public final Options parent;
    public final boolean flagG;
    public final Options hNested;
    public final Options iNested;
    public final boolean flagJ;

    static {
        // Mask 1023 sets all ten bits, so A, B and G are true, the other flags false and every
        // link null.
        Options base = new Options(false, false, false, false, false, null, false, null, null, false, 1023);
        // Mask 988 leaves bits 1, 2 and 32 clear, so A and B stay false, parent stays base, G
        // turns true and both nested links default to base.
        DEFAULT = new Options(false, false, false, false, false, base, false, null, null, false, 988);
    }

    // Each set bit of defaults replaces the matching argument with its default value
    public Options(boolean flagA, boolean flagB, boolean flagC, boolean flagD, boolean flagE, Options parent, boolean flagG, Options hNested, Options iNested, boolean flagJ, int defaults) {
        flagA = (defaults & 1) != 0 ? true : flagA;
        flagB = (defaults & 2) != 0 ? true : flagB;
        flagC = (defaults & 4) != 0 ? false : flagC;
        flagD = (defaults & 8) != 0 ? false : flagD;
        flagE = (defaults & 16) != 0 ? false : flagE;
        parent = (defaults & 32) != 0 ? null : parent;
        flagG = (defaults & 64) != 0 ? true : flagG;
        // The nested defaults copy the already resolved parent, so this step must follow the
        // parent step; with bit 32 also set they become null.
        hNested = (defaults & 128) != 0 ? parent : hNested;
        iNested = (defaults & 256) != 0 ? parent : iNested;
        flagJ = (defaults & 512) != 0 ? false : flagJ;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.flagE = flagE;
        this.parent = parent;
        this.flagG = flagG;
        this.hNested = hNested;
        this.iNested = iNested;
        this.flagJ = flagJ;
    }
}
