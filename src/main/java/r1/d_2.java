/*
 * A generic callback interface whose only method receives an error string.
 */
package r1;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface d_2<MediationAdT, MediationAdCallbackT> {

    void M(String error);
}
