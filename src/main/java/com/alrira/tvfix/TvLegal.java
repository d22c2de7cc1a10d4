/*
 * Shows full-screen dialog pages (about, privacy, licence texts and the demo catalogue) built from
 * a shared Page layout: a back button, a title and a scrolling list of rows and buttons. Static
 * state coordinates them. queued stops a second post while one is pending, active blocks a second
 * top-level page, and windows tracks every shown dialog so destroy can close them. open defers
 * building to the main handler and records a restore target that the page's dismiss listener
 * calls. Callers fill a Page's list and then call show.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class TvLegal {
    static Dialog active;
    static boolean queued;
    // Every shown page, so destroy() can close them all.
    static final ArrayList<Dialog> windows = new ArrayList<>();
    static final String SITE = "https://www.video-viewer.example/";
    /**
     * With language tag "fr" no language segment is added. Any other tag is inserted before the
     * path, so tag "de" with path "support/" yields SITE followed by "de/support/".
     */
    static String site(String path) {
        return SITE + (TvText.tag().equals("fr") ? "" : TvText.tag() + "/") + path;
    }
    static final String PRIVACY = SITE + "privacy/android-mobile/";
    static final String SUPPORT = SITE + "support/#android-mobile";
    static final String EMAIL = "contact@video-viewer.example";

    /**
     * Takes the TV path only when a live activity exists and TvCatalog.isTv accepts it. Every
     * other case is handed to MobileAbout.
     */
    public static boolean about(Object host) {
        Activity activity = TvCatalog.activity.get();
        return activity != null && TvCatalog.isTv(activity) ? open(host, false) : MobileAbout.open(host);
    }

    /**
     * Reads the host's field "m" as a Number and opens the privacy page only when it equals 9.
     * Otherwise it returns false without opening anything.
     */
    public static boolean privacy(Object host) {
        return ((Number) TvCatalog.field(host, "m")).intValue() == 9 && open(host, true);
    }

    /**
     * Returns false only when there is no usable activity. If a page is already active or queued,
     * it returns true without opening another, so repeated requests are absorbed.
     */
    static boolean open(Object host, boolean privacyPage) {
        Activity activity = TvCatalog.activity.get();
        if (activity == null || activity.isFinishing()) return false;
        if (active != null || queued) return true;
        // Set before posting, so calls that arrive before the handler runs see queued and do not
        // post a second page.
        queued = true;
        TvCatalog.MAIN.post(() -> {
            queued = false;
            // The activity may have started finishing between post and run, so this is checked
            // again before any dialog is built.
            if (activity.isFinishing()) return;
            // The restore target is read from the host now, using field "n" for privacy and "o"
            // for about. Closing the page later calls "d" on that captured object.
            Object restore = TvCatalog.field(host, privacyPage ? "n" : "o");
            Page page = new Page(activity, TvText.t(privacyPage ? "Confidentialité" : "À propos de Gplayer"),
                () -> TvCatalog.call(restore, "d", null));
            // Set before show, so any open call made while this page is up returns early.
            active = page.dialog;
            if (privacyPage) page.privacy();
            else page.about();
            page.show();
        });
        return true;
    }

    /**
     * Each dismiss listener is cleared first, so teardown skips the listener's windows and active
     * updates and never runs exit actions. The loop runs over a copy of windows. Both flags are
     * then reset so a later open can proceed.
     */
    public static void destroy() {
        for (Dialog open : new ArrayList<>(windows)) {
            open.setOnDismissListener(null);
            open.dismiss();
        }
        windows.clear();
        active = null;
        queued = false;
    }

    /**
     * Owns one full-screen dialog. The constructor builds the header and the empty scrolling list,
     * the helper methods append items to list, and show displays the result.
     */
    static final class Page {
        final Activity activity;
        final Runnable exit;
        final Dialog dialog;
        final LinearLayout list;
        final Button back;

        Page(Activity host, String title, Runnable onDismiss) {
            activity = host;
            exit = onDismiss;
            // Centre and Enter on a focused Button are consumed for both key down and key up. The
            // click is posted to the main handler on key up, so it runs after this dispatch
            // finishes. Keys on other focused views, such as rows and cards, take the normal path.
            dialog = new Dialog(activity, android.R.style.Theme_Material_NoActionBar) {
                @Override
                public boolean dispatchKeyEvent(KeyEvent event) {
                    int key = event.getKeyCode();
                    View focus = getCurrentFocus();
                    if (key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER) {
                        if (focus instanceof Button) {
                            // Center/Enter on a focused button clicks it on key release.
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                TvCatalog.MAIN.post(() -> focus.performClick());
                            }
                            return true;
                        }
                    }
                    return super.dispatchKeyEvent(event);
                }
            };
            LinearLayout shell = new LinearLayout(activity);
            shell.setOrientation(LinearLayout.VERTICAL);
            TvText.direction(shell);
            shell.setBackgroundColor(0xff10141f);
            shell.setPadding(dp(16), dp(12), dp(16), dp(12));
            LinearLayout header = new LinearLayout(activity);
            header.setGravity(Gravity.CENTER_VERTICAL);
            // The back button only dismisses the dialog, so every exit runs the dismiss listener.
            back = button(TvText.t("Retour"), () -> dialog.dismiss());
            back.setMinWidth(dp(80));
            back.setMinHeight(dp(48));
            header.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView heading = text(title, 20);
            heading.setPaddingRelative(dp(16), 0, 0, 0);
            header.addView(heading, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            shell.addView(header);
            ScrollView scroll = new ScrollView(activity);
            scroll.setFillViewport(true);
            list = new LinearLayout(activity);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setPadding(0, dp(18), 0, dp(20));
            scroll.addView(list);
            // Zero height with weight 1 lets the scroll area fill all the height left below the
            // header.
            shell.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            dialog.setContentView(shell);
            MobileLayout.insets(dialog.getWindow(), shell, 16, 8);
            // Full-screen size is set here and again in show after the dialog appears.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // active is cleared only when it is this dialog. Sub-pages opened from the about page,
            // such as the licences, leave the about page as active when they close.
            dialog.setOnDismissListener(closed -> {
                windows.remove(dialog);
                if (active == dialog) active = null;
                // Run the opener's exit action, if any.
                if (exit != null) {
                    exit.run();
                }
            });
        }

        /**
         * The result is rounded from value times density. At density 2.0, dp(46) is 92 px. At
         * density 1.5, dp(3) is 4.5, which rounds to 5.
         */
        int dp(int value) { return Math.round(value * activity.getResources().getDisplayMetrics().density); }
        TextView text(String value, int sp) {
            TextView item = new TextView(activity);
            item.setText(value);
            item.setTextSize(sp);
            item.setTextColor(0xfff1f3fa);
            item.setLineSpacing(dp(3), 1f);
            return item;
        }
        /**
         * The stroke is drawn only for the highlighted states that selector builds.
         */
        GradientDrawable bg(int color, boolean stroke) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color);
            drawable.setCornerRadius(dp(10));
            if (stroke) drawable.setStroke(dp(2), 0xffa2b1ff);
            return drawable;
        }
        /**
         * StateListDrawable uses the first matching state, so the empty catch-all state must come
         * last. Placed first, it would hide the focused and pressed highlight.
         */
        StateListDrawable selector() {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_focused}, bg(0xff35466b, true));
            states.addState(new int[]{android.R.attr.state_pressed}, bg(0xff35466b, true));
            states.addState(new int[0], bg(0xff1c2434, false));
            return states;
        }
        Button button(String label, Runnable action) {
            Button button = new Button(activity);
            button.setText(label);
            button.setTextSize(17);
            button.setTextColor(0xfff1f3fa);
            button.setAllCaps(false);
            button.setMinHeight(dp(48));
            button.setPadding(dp(16), dp(10), dp(16), dp(10));
            button.setBackground(selector());
            button.setOnClickListener(view -> action.run());
            // Centre and Enter are consumed on both key down and key up but click only on key up,
            // so one press gives one click. Other keys return false so D-pad navigation still
            // works.
            button.setOnKeyListener((view, key, event) -> {
                if (key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        button.performClick();
                    }
                    return true;
                }
                return false;
            });
            return button;
        }
        /**
         * Title and body share one focusable TextView, so D-pad focus can move through text-only
         * rows and scroll the list.
         */
        void row(String title, String body) {
            TextView item = text(title + "\n" + body, 17);
            item.setPadding(dp(20), dp(16), dp(20), dp(16));
            item.setFocusable(true);
            item.setBackground(selector());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = dp(12);
            list.addView(item, params);
        }
        void action(String label, Runnable run) {
            Button item = button(label, run);
            item.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = dp(12);
            list.addView(item, params);
        }
        /**
         * The URL is shown on a second line of the button. Clicking hands the label and URL to
         * MobileAbout.openLink through external.
         */
        void link(String label, String url, String file) {
            action(label + "\n" + url, () -> external(label, url, file));
        }

        /**
         * If the package lookup throws, version stays empty and the first row's body begins with
         * the description line. With versionName 1.2 and versionCode 7, the prefix reads "1.2 ·
         * build 7".
         */
        void about() {
            String version = "";
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                version = info.versionName + TvText.t(" · build ") + info.versionCode;
            } catch (Exception ignored) {}
            row(TvText.t("Gplayer Android TV / Gplayer Fire TV"),
                version + TvText.t("\nLecteur multimédia pour vos sources personnelles. Développé par Claude Martin."));
            action(TvText.t("Licence Gplayer · 20 € par appareil"), () -> TvLicense.show(activity));
            // The demo page opens on top of this one, and this page stays underneath until it is
            // closed.
            action(TvText.t("Découvrir le catalogue de démonstration"), () -> TvDemo.show(activity, 0));
            link(TvText.t("Site officiel"), site(""), "site");
            // Sub-pages are built with a null exit, so closing them runs no restore call and
            // leaves active unchanged.
            action(TvText.t("Politique de confidentialité"), () -> { Page page = new Page(activity, TvText.t("Confidentialité"), null); page.privacy(); page.show(); });
            link(TvText.t("Assistance"), site("support/#android-mobile"), "support");
            link(TvText.t("Contacter le développeur"), "mailto:" + EMAIL, "contact");
            row(TvText.t("Lecture multimédia"), TvText.t("LibVLC Android 3.6.5 · VideoLAN · LGPL 2.1 ou ultérieure. Les technologies et fonctions de cette édition diffèrent de celles d’iOS et tvOS."));
            action(TvText.t("Licence LGPL 2.1"), () -> { Page page = new Page(activity, TvText.t("Licence LGPL 2.1"), null); page.document("legal/LGPL-2.1.txt"); page.show(); });
            link(TvText.t("Code source de LibVLC"), "https://www.videolan.org/vlc/download-sources.html", "vlc");
            row(TvText.t("Autres composants"), TvText.t("AndroidX, Compose, Media3, Retrofit, OkHttp, Moshi, Coil, ZXing 3.5.3 et SMBJ · licence Apache 2.0. Le SDK Google Cast est soumis aux conditions de Google. Les fonctions disponibles dépendent de l’appareil."));
            action(TvText.t("Licence Apache 2.0"), () -> { Page page = new Page(activity, TvText.t("Licence Apache 2.0"), null); page.document("legal/Apache-2.0.txt"); page.show(); });
            row(TvText.t("Un lecteur indépendant"), TvText.t("Gplayer ne fournit aucun contenu, chaîne, serveur, abonnement IPTV ou identifiant de fournisseur. Utilisez uniquement les sources et contenus pour lesquels vous disposez des droits nécessaires."));
            row(TvText.t("Marques et indépendance"), TvText.t("Gplayer est indépendant de VideoLAN, Google, Amazon, Xiaomi, Apple et des fournisseurs de contenus. Les marques citées appartiennent à leurs propriétaires respectifs."));
        }

        /**
         * Adds the heading row, then one row per section of the privacy asset, then the three link
         * buttons.
         */
        void privacy() {
            row(TvText.t("Gplayer Android · 26 septembre 2026"), TvText.t("Cette notice décrit Gplayer Android pour téléphone et tablette."));
            document("legal/privacy-android-fr.txt");
            link(TvText.t("Confidentialité sur le site officiel"), PRIVACY + "?lang=" + TvText.tag(), "privacy");
            link(TvText.t("Assistance"), site("support/#android-mobile"), "support");
            link(TvText.t("Contact"), "mailto:" + EMAIL, "contact");
        }
        /**
         * The whole asset is read before any row is added, so a read failure adds only the single
         * unavailable row. The text is decoded as UTF-8 and split on blank lines. In each section
         * the first line becomes the title and the rest becomes the body, so "Title\nA\nB" gives
         * title "Title" and body "A\nB". A section with one line gets an empty body.
         */
        void document(String asset) {
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try (InputStream input = activity.getAssets().open(asset)) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream. Only the count of bytes actually read is
                    // copied from the buffer each pass.
                    for (int count; (count = input.read(buffer)) != -1; ) output.write(buffer, 0, count);
                }
                for (String section : output.toString("UTF-8").split("\n\n")) {
                    int line = section.indexOf('\n');
                    row(TvText.t(line < 0 ? section : section.substring(0, line)),
                        line < 0 ? "" : TvText.t(section.substring(line + 1)));
                }
            } catch (IOException error) {
                row(TvText.t("Document indisponible"), TvText.t("Consultez le site officiel ou contactez ") + EMAIL + ".");
            }
        }
        void external(String label, String url, String file) {
            MobileAbout.openLink(activity, label, url);
        }

        /**
         * The dialog is registered before showing, so destroy can close it. Focus goes to the back
         * button, so D-pad input starts in the header.
         */
        void show() {
            windows.add(dialog);
            dialog.show();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            back.requestFocus();
        }
    }
}
