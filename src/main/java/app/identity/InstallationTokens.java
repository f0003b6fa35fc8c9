/*
 * Exposes an installation's ID and auth token as asynchronous Play services Tasks.
 */
package app.identity;

import com.google.android.gms.tasks.Task;

import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationTokens {

    Task<String> getId();

    Task<InstallationTokenResult> getToken(boolean forceRefresh);

}
