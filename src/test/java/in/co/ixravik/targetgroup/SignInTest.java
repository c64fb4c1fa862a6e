/*
 * Covers the two-step mobile sign-in: MobileVerification sends the number and opens either
 * OtpVerify or, for a number the server already counts as verified, HomeActivity; OtpVerify then
 * checks the code. verifyNumber captures the intent the first screen starts, and typeOtp builds
 * the OTP screen from it, so each step is checked on its own. Each test uses its own number
 * because ShopServer's otps map and verified set are static and are not reset between tests.
 */
package in.co.ixravik.targetgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopapi.ShopServer;

public class SignInTest extends AppTest {

    /** Types the number into the first screen and waits for the screen it opens. */
    private Intent verifyNumber(String number) throws Exception {
        final MobileVerification activity = Robolectric.setupActivity(MobileVerification.class);
        ((EditText) activity.findViewById(R.id.edtMobilenum)).setText(number);
        activity.findViewById(R.id.btnverify).performClick();
        // peek leaves the intent queued so the get below can still take it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private OtpVerify typeOtp(Intent otpScreen, String otp) {
        OtpVerify activity = Robolectric.buildActivity(OtpVerify.class, otpScreen).setup().get();
        ((EditText) activity.findViewById(R.id.edtotpnum)).setText(otp);
        activity.findViewById(R.id.btnotp).performClick();
        return activity;
    }

    @Test
    public void newNumberOpensOtpScreen() throws Exception {
        Intent next = verifyNumber("9876500001");
        assertEquals(OtpVerify.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rightOtpOpensHome() throws Exception {
        Intent otpScreen = verifyNumber("9876500002");
        // Step 1 stored the code in otps under this number, so it is read from there.
        final OtpVerify activity = typeOtp(otpScreen, ShopServer.otps.get("9876500002"));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Mobile Verified", ShadowToast.getTextOfLatestToast());
        assertEquals("9876500002", activity.getSharedPreferences((String) null, Context.MODE_PRIVATE).getString("MOBILENUMBER", null));
    }

    @Test
    public void returningVisitorGoesStraightHome() throws Exception {
        // A number already in verified gets no code from step 1, and the app goes straight home.
        ShopServer.verified.add("9876500003");
        assertEquals(HomeActivity.class.getName(), verifyNumber("9876500003").getComponent().getClassName());
    }

    @Test
    public void badInputIsRefused() throws Exception {
        MobileVerification first = Robolectric.setupActivity(MobileVerification.class);
        EditText number = first.findViewById(R.id.edtMobilenum);
        number.setText("98765");
        first.findViewById(R.id.btnverify).performClick();
        assertEquals("Please Enter Mobile Number", number.getError().toString());
        // The five-digit number is refused on the device, so no code is ever requested for it.
        assertFalse(ShopServer.otps.containsKey("98765"));

        OtpVerify empty = typeOtp(verifyNumber("9876500004"), "");
        assertEquals("Please Enter OTP Number", ((EditText) empty.findViewById(R.id.edtotpnum)).getError().toString());

        // A bare Intent carries no number, so no stored code can match and nothing may be started.
        final OtpVerify wrong = typeOtp(new Intent(), "0000");
        waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }
}
