/*
 * Subclass of b_2 whose only effects are in a() and a(int); the remaining callbacks override with
 * empty bodies.
 */
package app.editor.source;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.f_2;

import text.strings.decoding.StringDecoder;

/*
 * Builds a request with a decoded string and passes it to the banner on a() and a(int).
 */
public final class ActionDispatcher extends b_2 {
	public final f_2 banner;
	
	public ActionDispatcher(f_2 banner) {
		this.banner = banner;
	}


	@Override
    public void a(int items) {
		// A new builder is made on each call, so nothing carries over between calls. The int
		// argument is unused, and this path differs from a() only in the decoded string it passes.
		d_2.a_2 requestBuilder = new d_2.a_2();
        requestBuilder.a.a(StringDecoder.decode(7));
        banner.a(requestBuilder.a());
	}


	@Override
	public void c() {
	}


	@Override
	public void b() {
	}


	@Override
	public void a() {
		d_2.a_2 requestBuilder = new d_2.a_2();
        requestBuilder.a.a(StringDecoder.decode(6));
        banner.a(requestBuilder.a());
    }


	@Override
	public void d() {
	}


	@Override
	public void e() {
	}


	@Override
	public void E() {
	}
}
