/*
 * Checks that the MobileVerification screen starts under Robolectric with its verify button
 * labelled Verify.
 */
package in.co.ixravik.targetgroup;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsVerifyButton() {
        // setupActivity takes the activity through create, start and resume.
        MobileVerification activity = Robolectric.setupActivity(MobileVerification.class);
        Button verify = activity.findViewById(R.id.btnverify);
        assertEquals("Verify", verify.getText().toString());
    }
}
