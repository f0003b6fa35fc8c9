/*
 * Checks the multiple-permission request contract under Robolectric. parseResult pairs each
 * requested name with its grant code from the returned intent, and getSynchronousResult answers
 * without a launch only when every requested permission is already held.
 */
package app.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void requestMultiplePermissionsMapsGrantResults() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        // The request intent doubles as the result: createIntent supplies the names and the grant
        // codes are added in the same order, so CAMERA maps to true and RECORD_AUDIO to false.
        Intent result = contract.createIntent(context, both).putExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(Map.of(both[0], true, both[1], false), contract.parseResult(Activity.RESULT_OK, result));
        // A cancelled result or a null intent gives an empty map, not null.
        assertEquals(Map.of(), contract.parseResult(Activity.RESULT_CANCELED, result));
        assertEquals(Map.of(), contract.parseResult(Activity.RESULT_OK, null));
    }

    @Test
    public void requestMultiplePermissionsAnswersAtOnceOnlyWhenAllAreGranted() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        // With nothing requested there is nothing to wait for, so an empty map comes back at once.
        assertEquals(Map.of(), contract.getSynchronousResult(context, new String[0]).getValue());

        shadowOf(context).grantPermissions(both[0]);
        // Only one of the two is granted, so null signals that the request must really be
        // launched.
        assertNull(contract.getSynchronousResult(context, both));
        shadowOf(context).grantPermissions(both[1]);
        assertEquals(Map.of(both[0], true, both[1], true), contract.getSynchronousResult(context, both).getValue());
    }
}
