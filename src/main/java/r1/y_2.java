/*
 * Requires implementers to return an sl2 from getVideoController.
 */
package r1;

import com.google.android.gms.internal.ads.sl2;

public interface y_2 {

    sl2 getVideoController();
}
