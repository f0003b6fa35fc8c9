/*
 * Stand-in for the ad SDK's rewarded-ad load callback (the SDK is not available here).
 */
package x1;

public interface d_2 {

    /** Loading failed with this error code. */
    void a(int errorCode);

    /** An ad started. */
    void b();
}
