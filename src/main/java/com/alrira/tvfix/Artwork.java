package com.alrira.tvfix;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads row artwork off the main thread into an in-memory cache. Each image view is tagged with
 * the URL it last asked for, so a recycled row never shows another row's image.
 */
final class Artwork {
    static final ExecutorService LOADER = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "Gplayer-artwork");
        thread.setDaemon(true);
        return thread;
    });
    static LruCache<String, Bitmap> cache;

    /** The cache takes an eighth of the app's memory class, counted in kilobytes. */
    static synchronized void initialize(Application application) {
        if (cache != null) return;
        int memoryMb = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        cache = new LruCache<String, Bitmap>(memoryMb * 1024 / 8) {
            @Override protected int sizeOf(String key, Bitmap value) { return Math.max(1, value.getByteCount() / 1024); }
        };
    }

    static void bind(ImageView view, String url, boolean poster) {
        view.setTag(url);
        Bitmap cached = url == null || url.isEmpty() || cache == null ? null : cache.get(url);
        if (cached != null) { view.setImageBitmap(cached); return; }
        view.setImageDrawable(placeholder(poster));
        if (url == null || !url.startsWith("http") || cache == null) return;
        int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0 ? view.getLayoutParams().width : 300;
        LOADER.execute(() -> {
            Bitmap bitmap = load(url, width);
            if (bitmap == null) return;
            cache.put(url, bitmap);
            TvCatalog.MAIN.post(() -> { if (url.equals(view.getTag())) view.setImageBitmap(bitmap); });
        });
    }

    /** A plain rounded block: slate for posters, a darker blue for channel logos. */
    static GradientDrawable placeholder(boolean poster) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(poster ? 0xFF3A4560 : 0xFF2A3350);
        shape.setCornerRadius(12);
        return shape;
    }

    /** Decodes at the largest power-of-two reduction that keeps at least the given width. */
    static Bitmap load(String url, int width) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(8_000);
            connection.setReadTimeout(8_000);
            byte[] bytes;
            try (InputStream input = connection.getInputStream(); ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = input.read(buffer)) != -1; ) output.write(buffer, 0, read);
                bytes = output.toByteArray();
            } finally { connection.disconnect(); }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (Exception failure) {
            return null;
        }
    }
}
