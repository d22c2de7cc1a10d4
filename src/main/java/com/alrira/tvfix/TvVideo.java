package com.alrira.tvfix;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The layer's video: previews played with the platform's MediaPlayer on a TextureView, and the
 * channel list handed to the player when a live row opens. Every load goes through the licence
 * gate.
 */
final class TvVideo {
    /** Held weakly: an engine goes with its closed screen. */
    static final Set<Engine> engines = Collections.newSetFromMap(new WeakHashMap<>());
    static List<Object> channels = Collections.emptyList();
    static Object current, account;

    /** Stops every preview and hides its picture, so no frozen frame stays on screen. */
    static void stop() {
        for (Engine engine : new ArrayList<>(engines)) {
            engine.close();
            engine.texture.setVisibility(View.INVISIBLE);
        }
    }

    /** Shows the previews' surfaces again when the activity comes back. */
    static void resumeUi() {
        for (Engine engine : engines) engine.texture.setVisibility(View.VISIBLE);
    }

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
         * Starts url at once; the picture appears when the surface exists. A refused licence plays
         * nothing.
         */
        void load(String url) {
            close();
            if (!TvLicense.require(TvCatalog.activity.get())) return;
            label.setText(TvText.t("Chargement de l’aperçu…"));
            texture.setVisibility(View.VISIBLE);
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
