package app.identity;

import app.async.PendingResult;

import com.google.firebase.installations.f_2;

public interface InstallationTokens {

    /**
     * Result holds the installation identifier once it resolves.
     */
    PendingResult<String> getId();

    PendingResult<f_2> getToken(boolean forceRefresh);

}
