package app.editor.source;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.f_2;
import c.b.b.a.a.g_2;

import text.strings.decoding.StringDecoder;

/*
 * Builds a request with a decoded string and passes it to the wrapped instance on a() and a(int).
 */
public final class ActionDispatcher extends b_2 {
	public final f_2 dispatcher;
	
	public ActionDispatcher(f_2 dispatcher) {
		this.dispatcher = dispatcher;
	}


	@Override
    public void a(int items) {
		g_2 dispatcher = this.dispatcher;
		d_2.a_2 addBuilder = new d_2.a_2();
        addBuilder.a.a(StringDecoder.decode(7));
        dispatcher.a(addBuilder.a());
	}


	@Override
	public void c() {
	}


	@Override
	public void b() {
	}


	@Override
	public void a() {
		g_2 dispatcher = this.dispatcher;
		d_2.a_2 addBuilder = new d_2.a_2();
        addBuilder.a.a(StringDecoder.decode(6));
        dispatcher.a(addBuilder.a());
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
