// Stand-in for the host player app, which cannot be had: its main screen, a button for each of
// the layer's entry points. It starts the provider and licence stand-ins and installs the
// keystore stand-in as the device would, builds catalogue models from the provider, reacts when
// the layer writes a model's p or Q as the host's recomposition would, and shows a plain full
// interface when the layer hands a catalogue over.
package host;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrira.tvfix.AccountFeedback;
import com.alrira.tvfix.AccountPanel;
import com.alrira.tvfix.MobilePlayerBack;
import com.alrira.tvfix.TvCatalog;
import com.alrira.tvfix.TvLegal;
import com.alrira.tvfix.TvLicense;
import com.alrira.tvfix.VisibilityBridge;

import java.util.Set;

import provider.ProviderCatalog;
import provider.ProviderServer;
import standin.AndroidKeyStore;
import standin.LicenseServer;

public class HostActivity extends Activity {
    /** The about and privacy pages' host: m picks the page (9 = privacy), n and o run when it closes. */
    public static final class PageHost {
        public final Number m;
        public final o6.a n, o;
        PageHost(int page, o6.a closed) { m = page; n = closed; o = closed; }
    }

    /** The host's player: the licence watch stops it through w(false). */
    public final class Player {
        final String title;
        Player(String title) { this.title = title; }
        public void w(boolean keep) { if (!keep) Toast.makeText(HostActivity.this, "Lecture arrêtée : " + title, Toast.LENGTH_SHORT).show(); }
    }

    static ProviderServer provider;
    View main;

    @Override protected void onCreate(Bundle state) {
        super.onCreate(state);
        try {
            AndroidKeyStore.install();
            LicenseServer.start(this);
            if (provider == null) provider = ProviderServer.start();
        } catch (Exception failure) { throw new IllegalStateException("stand-ins", failure); }
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.addView(new TextView(this) {{ setText("Gplayer — hôte"); setTextSize(22); }});
        button(buttons, "Direct", () -> catalogue(P4.b.LIVE, null));
        button(buttons, "Films", () -> catalogue(P4.b.MOVIE, null));
        button(buttons, "Séries", () -> catalogue(P4.b.SERIES, null));
        button(buttons, "À propos", () -> TvLegal.about(new PageHost(0, this::back)));
        button(buttons, "Confidentialité", () -> TvLegal.privacy(new PageHost(9, this::back)));
        button(buttons, "Abonnement", () -> AccountPanel.render(account(), (o6.a) this::back));
        button(buttons, "Compte refusé", () -> AccountFeedback.show("Identifiants IPTV refusés par le fournisseur"));
        button(buttons, "Lecture", () -> play("Lecture directe"));
        button(buttons, "Retour", () -> {
            MobilePlayerBack.wrap((o6.a) () -> Toast.makeText(this, "Lecteur fermé", Toast.LENGTH_SHORT).show());
            MobilePlayerBack.back();
        });
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        main = scroll;
        setContentView(main);
        TvCatalog.register(this);
    }

    @Override protected void onDestroy() {
        TvCatalog.destroy(this);
        super.onDestroy();
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        return TvCatalog.handleKey(event) || super.dispatchKeyEvent(event);
    }

    void button(LinearLayout parent, String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(view -> action.run());
        parent.addView(button);
    }

    R4.a account() {
        try { return provider.account(); } catch (Exception failure) { throw new IllegalStateException(failure); }
    }

    /** Back to the main screen, as the host's navigation would. */
    void back() { setContentView(main); }

    void play(String title) {
        if (TvLicense.play(new Player(title), this)) Toast.makeText(this, "Lecture : " + title, Toast.LENGTH_SHORT).show();
    }

    /** Loads a catalogue off the main thread, then hands it to the layer. */
    void catalogue(P4.b type, String category) {
        new Thread(() -> {
            try {
                P4.c model = ProviderCatalog.model(account(), type, category, provider.locks(),
                    row -> { play(((P4.a) row).b); return null; }, row -> { play(((P4.a) row).b); return null; }, this::back);
                model.p.observers.add(chosen -> runOnUiThread(() -> catalogue(type, (String) chosen)));
                model.Q.observers.add(query -> runOnUiThread(() -> show(model)));
                runOnUiThread(() -> show(model));
            } catch (Exception failure) {
                runOnUiThread(() -> AccountFeedback.show("Connexion au fournisseur impossible"));
            }
        }).start();
    }

    void show(P4.c model) {
        if (!TvCatalog.render(model)) fullInterface(model);
        else setContentView(main);
    }

    /** The host's own catalogue, without what the layer published as hidden. */
    void fullInterface(P4.c model) {
        String scope = model.v.a + ":" + model.m;
        Set<String> hiddenRows = getSharedPreferences(VisibilityBridge.PREFERENCES, Context.MODE_PRIVATE).getStringSet(scope + ":items", Set.of());
        Set<String> hiddenCategories = getSharedPreferences(VisibilityBridge.PREFERENCES, Context.MODE_PRIVATE).getStringSet(scope + ":categories", Set.of());
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(new TextView(this) {{ setText("Interface complète — MENU pour revenir"); setTextSize(20); }});
        for (P4.a row : model.r)
            if (!hiddenCategories.contains(row.h) && !hiddenRows.contains(row.h + "\u001f" + row.a))
                button(list, row.b, () -> play(row.b));
        button(list, "Accueil", () -> setContentView(main));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
