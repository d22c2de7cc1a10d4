/*
 * Opens the about, privacy, demo and licence pages through TvLegal and checks their texts and
 * clicks in Robolectric. Each test first registers a fresh activity with TvCatalog, and close()
 * destroys it afterwards. Pages are found by walking the dialog's view tree for text views, and
 * text is compared after TvText.t translation. The test reads TvLegal.active only after idling the
 * main looper, because the page is shown through the looper. Host fakes the caller: its number
 * picks the page and its two callbacks count closes.
 */
package com.alrira.tvfix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The about (phone and TV), demo, privacy and licence text pages, opened as the host opens them. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
    /** The about / privacy host: m selects the privacy page, n and o run when a page closes. */
    public static class Host {
        /**
         * Picks the page: the tests use 0 for about, and privacy opens only for 9.
         */
        public Number m;
        public int closed;
        /**
         * Both callbacks bump the same counter; the tests expect exactly one bump per page close.
         */
        public o6.a n = () -> closed++, o = () -> closed++;
        Host(int page) { m = page; }
    }

    Activity activity;

    Activity start() {
        // setup() takes the activity through create, start and resume before it is registered.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TvCatalog.register(activity);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Skips teardown when a test failed before start() set the activity.
     */
    @After public void close() { if (activity != null) TvCatalog.destroy(activity); }

    /**
     * Depth-first, parent before children, so list order follows layout order; the tests rely on
     * index 1 being the page heading.
     */
    static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    static List<String> lines(Dialog dialog) {
        List<String> found = new ArrayList<>();
        for (TextView text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) found.add(text.getText().toString());
        return found;
    }

    /** The text view of the dialog whose text starts with start, translated as the pages translate it. */
    static TextView find(Dialog dialog, String start) {
        for (TextView text : texts(dialog.getWindow().getDecorView(), new ArrayList<>()))
            if (text.getText().toString().startsWith(TvText.t(start))) return text;
        // The failure message lists every text on the page, which shows what was there instead.
        throw new AssertionError("no " + start + " in " + lines(dialog));
    }

    Dialog about(Host host) {
        // about must report that it opened; the dialog becomes TvLegal.active only after the main
        // looper runs.
        assertTrue(TvLegal.about(host));
        ShadowLooper.idleMainLooper();
        assertNotNull(TvLegal.active);
        return TvLegal.active;
    }

    @Test public void phoneAboutShowsVersionAndALinkWithNoAppInADialog() {
        start();
        Host host = new Host(0);
        Dialog page = about(host);
        assertEquals(TvText.t("À propos de Gplayer"), lines(page).get(1));
        TextView title = find(page, "Gplayer Android");
        assertEquals("Gplayer Android", title.getText().toString());
        // The logo is the first child of the title's parent and must hold a drawable.
        assertNotNull(((ImageView) ((ViewGroup) title.getParent()).getChildAt(0)).getDrawable());
        find(page, "1.0 · build 1");
        // Makes Robolectric resolve started intents against the installed activities; with none
        // for the link, the page shows the address in an AlertDialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        find(page, "Site officiel").performClick();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message must equal the address TvLegal.site builds for the given path.
        assertEquals(TvLegal.site("android-mobile/"), ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        page.dismiss();
        ShadowLooper.idleMainLooper();
        // One dismiss runs one close callback and clears TvLegal.active.
        assertEquals(1, host.closed);
        assertNull(TvLegal.active);
    }

    @Test @Config(qualifiers = "television")
    public void tvAboutOpensTheDemoCatalogue() {
        start();
        Dialog page = about(new Host(0));
        find(page, "Gplayer Android TV / Gplayer Fire TV");
        find(page, "Découvrir le catalogue de démonstration").performClick();
        Dialog demo = ShadowDialog.getLatestDialog();
        find(demo, "Films").performClick();
        // Choosing Films closes the demo menu before the films page opens.
        assertFalse(demo.isShowing());
        Dialog films = ShadowDialog.getLatestDialog();
        find(films, "Film fictif · Démonstration");
        find(films, "Direct").performClick();
        Dialog live = ShadowDialog.getLatestDialog();
        // The same TextView is reused, so later checks read it again after the channel changes.
        TextView programme = find(live, "Programme de démonstration");
        assertTrue(programme.getText().toString().contains("Lumières du soir"));
        find(live, "Atelier Démo").performClick();
        assertTrue(programme.getText().toString().contains("L’atelier des formes"));
        List<String> shown = lines(live);
        // The channel name sits just before the programme text in layout order.
        assertEquals(TvText.t("Atelier Démo"), shown.get(shown.indexOf(programme.getText().toString()) - 1));
    }

    @Test public void privacyOpensOnlyForNine() {
        start();
        Host other = new Host(3);
        // Any other number is refused with no page shown, and TvLegal.active stays null.
        assertFalse(TvLegal.privacy(other));
        ShadowLooper.idleMainLooper();
        assertNull(TvLegal.active);
        Host host = new Host(9);
        assertTrue(TvLegal.privacy(host));
        ShadowLooper.idleMainLooper();
        Dialog page = TvLegal.active;
        assertEquals(TvText.t("Confidentialité"), lines(page).get(1));
        // The device-data section must mention "clé"; the licence-service section need only exist.
        assertTrue(find(page, "Données conservées sur l’appareil").getText().toString().contains("clé"));
        find(page, "Données envoyées au service de licence");
        page.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.closed);
    }

    @Test public void licenceTextPageShowsItsFirstRows() {
        start();
        find(about(new Host(0)), "Licence LGPL 2.1").performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        assertEquals(TvText.t("Licence LGPL 2.1"), lines(text).get(1));
        // Rows 2 and 3 hold the licence text itself, so the exact spacing of the header is
        // checked.
        assertTrue(lines(text).get(2).contains("GNU LESSER GENERAL PUBLIC LICENSE\n                       Version 2.1, February 1999"));
        assertTrue(lines(text).get(3).startsWith(" Copyright (C) 1991, 1999 Free Software Foundation"));
    }
}
