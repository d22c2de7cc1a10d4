package com.alrira.tvfix;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The layer's video: previews played with the platform's MediaPlayer on a TextureView, and the
 * channel list handed to the player when a live row opens. Every load goes through the licence
 * gate.
 */
final class TvVideo {
    static final List<Engine> engines = new ArrayList<>();
    static List<Object> channels = Collections.emptyList();
    static Object current, account;
    /** Set while the activity is paused; loads wait for resumeUi. */
    static boolean paused;

    /** Stops every preview when the activity leaves the foreground. */
    static void stop() {
        paused = true;
        for (Engine engine : new ArrayList<>(engines)) engine.close();
    }

    static void resumeUi() { paused = false; }

    static void destroy() {
        stop();
        engines.clear();
        channels = Collections.emptyList();
        current = null;
        account = null;
    }

    /** The list the player zaps through, the row it starts on and the account it plays with. */
    static void setChannels(List<Object> list, Object start, Object credentials) {
        channels = new ArrayList<>(list);
        current = start;
        account = credentials;
    }

    static final class Engine implements TextureView.SurfaceTextureListener {
        final TextureView texture;
        final TextView label;
        boolean muted;
        /** Shown on the label once playback starts. */
        String successText;
        MediaPlayer player;

        Engine(TextureView texture, TextView label) {
            this.texture = texture;
            this.label = label;
            texture.setSurfaceTextureListener(this);
            engines.add(this);
        }

        /**
         * Starts url at once; the picture appears when the surface exists. A refused licence or a
         * paused app plays nothing.
         */
        void load(String url) {
            close();
            if (paused || !TvLicense.require(TvCatalog.activity.get())) return;
            label.setText(TvText.t("Chargement de l’aperçu…"));
            MediaPlayer media = new MediaPlayer();
            player = media;
            try {
                if (texture.isAvailable()) media.setSurface(new Surface(texture.getSurfaceTexture()));
                media.setDataSource(url);
                if (muted) media.setVolume(0f, 0f);
                media.setOnPreparedListener(ready -> {
                    if (player != ready) return;
                    ready.start();
                    label.setText(successText);
                });
                media.setOnErrorListener((failed, what, extra) -> {
                    if (player == failed) { close(); label.setText(TvText.t("Aperçu indisponible")); }
                    return true;
                });
                media.prepareAsync();
            } catch (Exception error) {
                close();
                label.setText(TvText.t("Aperçu indisponible"));
            }
        }

        void close() {
            if (player == null) return;
            MediaPlayer media = player;
            player = null;
            media.release();
        }

        @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) { if (player != null) player.setSurface(new Surface(surface)); }
        @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}
        @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) { if (player != null) player.setSurface(null); return true; }
        @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    }
}
