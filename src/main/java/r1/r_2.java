/*
 * A deprecated q_2 subclass adding eight values: five strings, a double, one l1.c_2.b_2 and a list
 * of them. Each is stored by a setter and read by a getter whose letters differ from the field's.
 */
package r1;

import java.util.List;

@Deprecated
public class r_2 extends q_2 {

    private String h;
    private String j;
    private l1.c_2.b_2 k;
    private List<l1.c_2.b_2> i;
    private String l;
    private double m;
    private String n;
    private String o;

    /**
     * Setter and getter pairs share a field, not a letter: A/s for k, B/t for i, C/u for o, D/v
     * for m and E/w for n. The pairs x/p, y/q and z/r cover j, l and h.
     */
    public final void A(l1.c_2.b_2 value) {
        this.k = value;
    }

    /**
     * The list is stored as given, with no check and no copy, so later changes by the caller show
     * through t().
     */
    public final void B(List<l1.c_2.b_2> value) {
        this.i = value;
    }

    public final void C(String value) {
        this.o = value;
    }

    public final void D(double value) {
        this.m = value;
    }

    public final void E(String value) {
        this.n = value;
    }

    public final String p() {
        return this.j;
    }


    public final String q() {
        return this.l;
    }


    public final String r() {
        return this.h;
    }


    public final l1.c_2.b_2 s() {
        return this.k;
    }


    public final List<l1.c_2.b_2> t() {
        return this.i;
    }


    public final String u() {
        return this.o;
    }

    public final double v() {
        return this.m;
    }


    public final String w() {
        return this.n;
    }


    public final void x(String value) {
        this.j = value;
    }

    public final void y(String value) {
        this.l = value;
    }

    public final void z(String value) {
        this.h = value;
    }
}
