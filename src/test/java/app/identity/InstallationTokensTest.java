package app.identity;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;

import org.junit.Test;

public class InstallationTokensTest {

    @Test
    public void callersReadTheIdAndTokenFromTheirTasks() {
        InstallationTokens tokens = new InstallationTokens() {
            @Override
            public Task<String> getId() {
                return Tasks.forResult("fid-1");
            }

            @Override
            public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
                return Tasks.forResult(InstallationTokenResult.builder().setToken(forceRefresh ? "new" : "cached")
                        .setTokenCreationTimestamp(1).setTokenExpirationTimestamp(2).build());
            }
        };

        assertEquals("fid-1", tokens.getId().getResult());
        assertEquals("new", tokens.getToken(true).getResult().getToken());
    }
}
