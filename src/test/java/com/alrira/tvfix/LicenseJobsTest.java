/*
 * Runs the licence screen, playback gate and licence client in Robolectric against a local licence
 * server and a device keystore from the standin package. Before each test, TvText's statics are
 * cleared, the keystore is installed and the server is started. Each test then launches an
 * activity and lets the splash time pass, which should leave TvLicense.current showing. Network
 * calls run on TvLicense.NETWORK, so tests wait on that executor and then idle the main looper to
 * apply the results. Requests are checked from the server's log: route, scope, and a device id
 * derived from the sent public key.
 */
package com.alrira.tvfix;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import standin.AndroidKeyStore;
import standin.LicenseServer;

/**
 * The licence screen, playback gate and client against the refusing licence server and the device
 * keystore stand-ins; no grant is ever made.
 * TLS runs on the JDK's own provider, as Robolectric's Conscrypt breaks it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "fr")
public class LicenseJobsTest {
    Activity activity;

    /**
     * Clears the statics first, so the server starts bound to this test's application and not to
     * the previous one.
     */
    @Before public void standIns() throws Exception {
        Catalogs.forgetApplication();
        AndroidKeyStore.install();
        LicenseServer.start(RuntimeEnvironment.getApplication());
    }

    @After public void close() {
        if (activity != null) TvCatalog.destroy(activity);
        // Idling after destroy runs the teardown that was posted to the main thread.
        idle();
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Registers the host activity and lets the splash end: the launch offer opens the licence screen. */
    TvLicense.Screen launch() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvCatalog.register(activity);
        // Moves the shadow clock two seconds so the splash timer fires; the result is null if no
        // licence screen opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return TvLicense.current;
    }

    /** Waits for the licence thread's queued calls, then runs what they posted to the main thread. */
    static void network() throws Exception {
        // An empty task that completes means earlier tasks on the executor are done; the 30-second
        // cap throws instead of hanging.
        TvLicense.NETWORK.submit(() -> {}).get(30, SECONDS);
        idle();
    }

    /** The body of the last request, which must have gone to route. */
    static JSONObject lastRequest(String route) throws Exception {
        List<String> requests = LicenseServer.requests();
        // Each log entry reads "POST /v1" + route + " " + JSON body; the trailing space keeps
        // "/challenge" from matching a longer route.
        String last = requests.get(requests.size() - 1), head = "POST /v1" + route + " ";
        assertTrue(last, last.startsWith(head));
        return new JSONObject(last.substring(head.length()));
    }

    /** The stand-in saw a challenge for scope, bound to this device's keystore key. */
    static void challenged(String scope) throws Exception {
        JSONObject challenge = lastRequest("/challenge");
        assertEquals(scope, challenge.getString("scope"));
        // The device field must equal LicenseProof.deviceId of the decoded publicKey, which ties
        // the challenge to that key.
        assertEquals(LicenseProof.deviceId(LicenseProof.decode(challenge.getString("publicKey"))), challenge.getString("device"));
    }

    @Test public void launchOffersTheLicenceScreenToAnUnlicensedApp() {
        TvLicense.Screen screen = launch();
        assertNotNull(screen);
        assertTrue(screen.page.dialog.isShowing());
        assertEquals("Licence Gplayer", screen.t("title"));
    }

    @Test public void refreshStaysDisabledWithoutAGrant() {
        TvLicense.Screen screen = launch();
        assertEquals(screen.t("required"), screen.status.getText().toString());
        assertFalse(screen.refresh.isEnabled());
        // With no grant only refresh is off; manual entry and phone linking stay usable.
        assertTrue(screen.manual.isEnabled() && screen.phone.isEnabled());
    }

    @Test public void codeActivationRefusesAMalformedCodeAndShowsTheServerRefusal() throws Exception {
        TvLicense.Screen screen = launch();
        screen.manual.performClick();
        idle();
        AlertDialog dialog = screen.codeDialog;
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // The request count is taken before "abc" so the test can show that a malformed code never
        // reaches the server.
        int before = LicenseServer.requests().size();
        input.setText("abc");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        network();
        // The refusal shows as the field's error, and no network call is made.
        assertEquals(screen.t("invalid"), String.valueOf(input.getError()));
        assertEquals(before, LicenseServer.requests().size());
        input.setText("GPLY-2024-ABCD-EFGH");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        network();
        // A well-formed code sends a challenge with scope "/activate"; the server's refusal then
        // leaves the error status and nothing cached.
        challenged("/activate");
        assertEquals(screen.t("error"), screen.status.getText().toString());
        assertNull(new LicenseClient(activity).cached());
    }

    @Test public void linkByPhoneReachesTheServerAndShowsItsRefusal() throws Exception {
        TvLicense.Screen screen = launch();
        screen.phone.performClick();
        network();
        challenged("/link");
        assertEquals(screen.t("error"), screen.status.getText().toString());
    }

    @Test public void playbackGateRefusesAndOpensTheLicenceScreen() throws Exception {
        launch();
        // The launch screen is closed first, so a screen seen later must have been opened by the
        // gate.
        TvLicense.destroy();
        idle();
        assertNull(TvLicense.current);
        assertFalse(TvLicense.play(new Object(), activity));
        idle();
        assertNotNull(TvLicense.current);
        TvLicense.destroy();
        idle();
        // permit refuses and reopens the screen just as play does.
        assertFalse(TvLicense.permit(activity));
        idle();
        assertNotNull(TvLicense.current);
        TvLicense.destroy();
        idle();
        int before = LicenseServer.requests().size();
        // With no grant, resume sends nothing and opens no screen.
        TvLicense.resume(activity);
        network();
        assertEquals(before, LicenseServer.requests().size());
        assertNull(TvLicense.current);
    }
}
