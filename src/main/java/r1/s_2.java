/*
 * A deprecated q_2 subclass adding four strings, one l1.c_2.b_2 and a list of them. Each field has
 * one setter and one getter with unrelated letters.
 */
package r1;

import java.util.List;

@Deprecated
public class s_2 extends q_2 {


    private String h;
    private List<l1.c_2.b_2> i;
    private String j;
    private String l;
    private String m;
    private l1.c_2.b_2 k;

    /**
     * Pairs by field: A/u for k, v/p for m, w/q for j, x/r for l, y/s for h and z/t for i.
     */
    public final void A(l1.c_2.b_2 value) {
        this.k = value;
    }

    public final String p() {
        return this.m;
    }

    public final String q() {
        return this.j;
    }


    public final String r() {
        return this.l;
    }


    public final String s() {
        return this.h;
    }


    public final List<l1.c_2.b_2> t() {
        return this.i;
    }


    public final l1.c_2.b_2 u() {
        return this.k;
    }


    public final void v(String value) {
        this.m = value;
    }

    public final void w(String value) {
        this.j = value;
    }

    public final void x(String value) {

        this.l = value;
    }

    public final void y(String value) {

        this.h = value;
    }

    /**
     * The list reference is kept as passed, with no check and no copy.
     */
    public final void z(List<l1.c_2.b_2> value) {

        this.i = value;
    }

}
