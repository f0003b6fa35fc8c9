/*
 * A deprecated base mapper holding two flags, a view, an extras Bundle and a j1.o_2 value behind
 * plain accessors. The view hooks f, h, k, l and m are empty, so subclasses override only the ones
 * they need. r_2 and s_2 extend it with more fields.
 */
package r1;

import android.os.Bundle;
import android.view.View;

import java.util.Map;

@Deprecated
public class q_2 {

    protected boolean a;
    protected boolean b;

    /**
     * Protected and assigned only by subclasses; a() returns it, so it stays null unless a
     * subclass sets it.
     */
    protected View d;
    /**
     * Starts as an empty Bundle, so b() does not return null unless a subclass reassigns this
     * protected field.
     */
    protected Bundle c = new Bundle();
    private j1.o_2 f;
    private View e;

    private boolean g;

    public View a() {
        return this.d;
    }

    public final Bundle b() {
        return this.c;
    }

    /**
     * Accessor letters do not match field letters: d() reads a, which j sets, and c() reads b,
     * which i sets.
     */
    public final boolean d() {
        return this.a;
    }


    public final boolean c() {
        return this.b;
    }


    public final j1.o_2 e() {
        return this.f;
    }


    public final void j(boolean value) {
        this.a = value;
    }


    public final void i(boolean value) {
        this.b = value;
    }

    /**
     * Sets the value that e() returns.
     */
    public final void n(j1.o_2 value) {
        this.f = value;
    }


    public final View o() {
        return e;
    }

    /**
     * No setter is shown, so g returns false unless a subclass overrides it.
     */
    public boolean g() {
        return g;
    }

    public void f(View view) {
    }

    public void h() {
    }

    @Deprecated
    public void k(View view) {

    }


    public void l(View view, Map<String, View> clickableAssetViews, Map<String, View> nonclickableAssetViews) {
    }

    public void m(View view) {
    }


}
