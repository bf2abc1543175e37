package c.b.b.a.a;

/**
 * Stand-in for the ad SDK's ad listener. Ads are a service that is not rebuilt here: the
 * stand-in serves no ad, so nothing ever calls these callbacks by itself.
 */
public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void E() {
    }
}
