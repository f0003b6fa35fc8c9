/*
 * A listener that receives a boolean immersive-mode state.
 */
package r1;

public interface v_2 {

    void onImmersiveModeUpdated(boolean isImmersiveMode);
}
