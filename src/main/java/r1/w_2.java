/*
 * A mapper holding native ad data: five strings, a list and a single l1.c_2.b_2, a Double, a
 * j1.o_2, two flags, an arbitrary Object and an extras Bundle. The data sits behind final setters
 * and getters whose letters differ from the field letters. Overridable hooks give default
 * behaviour: F throws, G, r and t do nothing, and e and f return 0.
 */
package r1;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

public class w_2 {

    private String a;
    private List<l1.c_2.b_2> b;
    private String c;
    private l1.c_2.b_2 d;
    private String e;
    /**
     * Boxed, so D can store null and o() returns that null; callers must check before unboxing.
     */
    private Double g;
    private String f;
    private String i;
    private String h;
    private j1.o_2 j;
    private View m;
    private boolean k;
    private float r;
    private View l;
    private Object n;

    private boolean p;
    private boolean q;
    /**
     * Starts as an empty Bundle and is never reassigned here, so g() returns a non-null Bundle.
     */
    private Bundle o = new Bundle();


    /**
     * Setter pairs by field: A/l for q, B/m for p, C/n for i, D/o for g, E/p for h and H/q for j.
     * K/J handle n, and u/b, v/c, w/d, x/h, y/i and z/j cover f, c, e, a, d and b.
     */
    public final void A(boolean value) {
        this.q = value;
    }

    public final void B(boolean value) {
        this.p = value;
    }

    public final void C(String value) {
        this.i = value;
    }

    public final void D(Double value) {
        this.g = value;
    }

    public final void E(String value) {
        this.h = value;
    }

    public void F(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        // throw null raises a NullPointerException, so any caller of F on a plain w_2 fails unless
        // a subclass overrides it.
        throw null;
    }

    public void G(View view) {
    }

    public final void H(j1.o_2 value) {
        this.j = value;
    }

    public final View I() {

        return m;
    }

    public final Object J() {

        return this.n;
    }

    public final void K(Object value) {

        this.n = value;
    }

    /**
     * Returns a constant 0 regardless of the stored state; a subclass must override it to report a
     * real value.
     */
    public float e() {
        return 0.0F;
    }

    /**
     * Like e(), a constant 0 until overridden.
     */
    public float f() {
        return 0.0F;
    }

    public void r(View view) {
    }

    public void t() {

    }

    public View a() {

        return this.l;
    }

    public final String b() {
        return this.f;

    }

    public final String c() {
        return this.c;
    }

    public final String d() {
        return this.e;
    }

    public final String h() {
        return this.a;
    }

    public final l1.c_2.b_2 i() {
        return this.d;
    }

    public final List<l1.c_2.b_2> j() {
        return this.b;
    }

    /**
     * No setter is shown for this value, so k returns 0.0 unless a subclass overrides it.
     */
    public float k() {
        return this.r;
    }

    public final boolean l() {
        return q;
    }

    public final boolean m() {
        return p;
    }

    public final String n() {
        return i;
    }

    public final Double o() {
        return g;
    }

    public final String p() {
        return h;
    }

    public final Bundle g() {
        return o;
    }

    public final j1.o_2 q() {
        return j;
    }

    public boolean s() {
        return k;
    }

    public final void u(String value) {
        this.f = value;
    }

    public final void v(String value) {
        this.c = value;
    }

    public final void w(String value) {
        this.e = value;
    }

    public final void x(String value) {
        this.a = value;
    }

    public final void y(l1.c_2.b_2 value) {
        this.d = value;
    }

    /**
     * The list reference is stored as given, with no check and no copy.
     */
    public final void z(List<l1.c_2.b_2> value) {
        this.b = value;
    }
}
