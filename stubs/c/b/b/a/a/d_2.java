package c.b.b.a.a;

/**
 * Stand-in for the ad SDK's ad request and its builder. No ad is served, so a request carries
 * nothing that is read.
 */
public final class d_2 {
    public final Data a;

    private d_2(Data data) {
        this.a = data;
    }

    /** The request builder. */
    public static final class a_2 {
        public final Data a = new Data();

        public d_2 a() {
            return new d_2(a);
        }
    }

    /** What a request is built from. */
    public static final class Data {

        /** Adds a string to the request; the stand-in keeps none. */
        public void a(String value) {
        }
    }
}
