/*
 * Subclass of b_2 that ties its callbacks to a Source activity. Every overridden callback has an
 * empty body except d(), so d() is the only one with an effect.
 */
package app.editor.listeners;

import c.b.b.a.a.b_2;

import com.ixsator.editor.Source;

/*
 * Opens the source's save dialog on d().
 */
public class SourceActionHandler extends b_2 {
    /**
     * Kept so that d() can reach the activity's showSaveDialog.
     */
    public final Source source;

    public SourceActionHandler(Source source) {
        this.source = source;
    }


    @Override
    public void a(int items) {

    }


    @Override
    public void c() {
    }


    @Override
    public void b() {
    }


    @Override
    public void a() {
    }


    @Override
    public void d() {
        source.showSaveDialog();
    }


    @Override
    public void e() {

    }


    @Override
    public void E() {
    }
}
