/*
 * Marker interface that adds nothing to javax.inject.Provider, so implementations follow its get
 * contract.
 */
package di;

public interface Provider<T> extends javax.inject.Provider<T> {

}
