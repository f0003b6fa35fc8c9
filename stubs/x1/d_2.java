/*
 * Stand-in for the ad SDK's rewarded-ad load callback (the SDK is not available here).
 */
package x1;

public interface d_2 {

    /** Progress of the rewarded ad, which MainActivity hands on to its listeners' onProgress. */
    void a(int progress);

    /** An ad started. */
    void b();
}
