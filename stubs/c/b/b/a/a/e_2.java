package c.b.b.a.a;

/**
 * Stand-in for the ad SDK's banner sizes. No ad is served, so a size carries no dimensions.
 */
public final class e_2 {
    public static final e_2 c_4 = new e_2();
    public static final e_2 e = new e_2();
    public static final e_2 g = new e_2();

    private e_2() {
    }
}
