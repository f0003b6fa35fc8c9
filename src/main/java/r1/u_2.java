/*
 * A single-method interface that receives a Context.
 */
package r1;

import android.content.Context;

public interface u_2 {

     void a(Context context) ;
}
