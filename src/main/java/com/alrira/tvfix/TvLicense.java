/*
 * Gates playback and catalog use on a cached license entitlement, and opens an activation screen
 * when none is valid. play records the player and context and starts the WATCH loop on
 * TvCatalog.MAIN. Every minute that loop stops the player if validation fails and asks resume for
 * a background refresh once the cache's refreshAfter time has passed. permit, require and
 * offerOnLaunch post show to the main thread on failure. Network work runs on the single NETWORK
 * thread and posts its results back to MAIN. Screen drives activation three ways: phone pairing
 * through a QR code with polling, manual code entry, and refresh.
 */
package com.alrira.tvfix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class TvLicense {

  /**
   * One thread runs license requests one after another, and as a daemon it does not keep the
   * process alive.
   */
  static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(task -> {
    Thread thread = new Thread(task, "Gplayer-license");
    thread.setDaemon(true);
    return thread;
  });
  private static final long ACTIVE_WATCH_MS = 60_000L;
  /**
   * A weak reference lets the player be collected, after which stopNative returns without doing
   * anything.
   */
  static WeakReference<Object> nativePlayer = new WeakReference<>(null);
  static Context playbackContext;
  static String fallback = "Gplayer";
  /**
   * Holds the one open activation Screen; show returns early while it is set, and Screen.close
   * clears it.
   */
  static Screen current;
  static boolean refreshRunning, watchStarted;
  // Periodically re-checks the license while playback is running.
  static final Runnable WATCH = new Runnable() {
    @Override
    public void run() {
      if (playbackContext != null) {
        Activity activity = TvCatalog.activity.get();
        if (!valid(playbackContext)) stopNative();
        if (activity != null) resume(activity);
      }
      // Reposts itself after each run, so checks continue every 60 seconds even while
      // playbackContext is null.
      TvCatalog.MAIN.postDelayed(this, ACTIVE_WATCH_MS);
    }
  };

  public static boolean play(Object pebble, Context context) {
    nativePlayer = new WeakReference<>(pebble);
    playbackContext = context.getApplicationContext();
    // The flag keeps repeated play calls from posting WATCH more than once, which would stack
    // parallel loops.
    if (!watchStarted) {
      watchStarted = true;
      TvCatalog.MAIN.postDelayed(WATCH, ACTIVE_WATCH_MS);
    }
    // The caller gets the result at once, while any activation screen appears later through a post
    // to MAIN.
    return permit(context);
  }

  public static boolean permit(Context context) {
    boolean ok = valid(context);
    if (!ok) {
      Activity activity = TvCatalog.activity.get();
      if (activity != null && !activity.isFinishing()) TvCatalog.MAIN.post(() -> show(activity));
    }
    return ok;
  }

  /**
   * Reads only local state and makes no network call. Preview mode passes; otherwise the build
   * must be retail and configured, with a cached entitlement. Any exception counts as invalid.
   */
  static boolean valid(Context context) {
    try {
      LicenseClient client = new LicenseClient(context);
      if ("preview".equals(client.config.optString("mode"))) return true;
      if (!client.retail() || !client.configured()) return false;
      return client.cached() != null;
    } catch (Exception ignored) { return false; }
  }

  static boolean require(Activity activity) {
    if (allowed(activity)) return true;
    if (activity != null && !activity.isFinishing()) TvCatalog.MAIN.post(() -> show(activity));
    return false;
  }

  /**
   * Posted so the check runs after launch work. It shows the screen only if the activity is still
   * alive and is still the current catalog activity.
   */
  static void offerOnLaunch(Activity activity) {
    TvCatalog.MAIN.post(() -> {
      if (!activity.isFinishing() && !activity.isDestroyed() && TvCatalog.activity.get() == activity
        && !allowed(activity)) show(activity);
    });
  }

  /**
   * Without a license, this stops the native player, the video and any catalog preview.
   */
  static void enforce(Activity activity) {
    if (allowed(activity)) return;
    stopNative();
    TvVideo.destroy();
    if (TvCatalog.screen != null) TvCatalog.screen.stopPreview();
  }

  static void show(Activity activity) {
    if (current != null) return;
    // If Screen construction throws, for example when no translation asset loads, current is reset
    // and a plain dialog is shown instead.
    try { current = new Screen(activity); current.show(); }
    catch (Exception ignored) {
      current = null;
      new AlertDialog.Builder(activity).setTitle(fallback)
        .setMessage(TvText.t("Activation indisponible sur cet appareil."))
        .setPositiveButton(TvText.t("Fermer"), null).show();
    }
  }

  static void destroy() { if (current != null) current.page.dialog.dismiss(); }

  static void resume(Activity activity) {
    // refreshRunning stops overlapping refreshes; it is set here and cleared only in the posted
    // finally block.
    if (refreshRunning) return;
    try {
      LicenseClient client = new LicenseClient(activity);
      JSONObject cached = client.cached();
      // Refreshes only when configured with a cached grant whose refreshAfter has passed; with
      // refreshAfter 1000 and now 999 it returns without refreshing.
      if (!client.configured() || cached == null || client.now() < cached.getLong("refreshAfter")) return;
      refreshRunning = true;
      // The finally block posts back to MAIN, so the flag is cleared and enforce runs even when
      // refresh throws; enforce then stops playback if the grant is gone.
      NETWORK.execute(() -> {
        try { client.refresh(); }
        catch (Exception ignored) {}
        finally { TvCatalog.MAIN.post(() -> { refreshRunning = false; enforce(activity); }); }
      });
    } catch (Exception ignored) {}
  }

  static boolean allowed(Activity activity) { return activity != null && valid(activity); }

  // Stops the native player through its reflected "w" method.
  static void stopNative() {
    Object pebble = nativePlayer.get();
    if (pebble == null) return;
    try { pebble.getClass().getMethod("w", boolean.class).invoke(pebble, false); }
    catch (Exception ignored) {}
  }

  static JSONObject localized(LicenseClient client, Activity activity) throws Exception {
    Locale locale = activity.getResources().getConfiguration().getLocales().get(0);
    // Tries TvText's selected tag, then the device language, then en, then fr; the first asset
    // that parses wins, and IOException follows if none does.
    for (String language : new String[]{TvText.tag(), locale.getLanguage(), "en", "fr"}) {
      try { return new JSONObject(client.asset("i18n/license-" + language + ".json")); }
      catch (Exception ignored) {}
    }
    throw new IOException("translations");
  }

  /**
   * The busy flag blocks new work while a request runs, closed turns late callbacks into no-ops,
   * and session names the current pairing so stale poll results are dropped.
   */
  static final class Screen {
    final Activity activity;
    final LicenseClient client;
    final JSONObject strings;
    final TvLegal.Page page;
    final TextView status, pairing;
    final ImageView qr;
    Button phone, manual, refresh;
    Future<?> task;
    Runnable poll;
    AlertDialog codeDialog;
    String session;
    long deadline;
    boolean busy, closed;

    interface Job { JSONObject run() throws Exception; }

    Screen(Activity screen) throws Exception {
      activity = screen;
      client = new LicenseClient(screen);
      strings = localized(client, screen);
      page = new TvLegal.Page(screen, t("title"), this::close);
      page.row(t("offer"), t("intro"));
      status = page.text("", 18);
      status.setPadding(0, page.dp(12), 0, page.dp(18));
      page.list.addView(status);
      page.row(t("device"), Build.MANUFACTURER + " " + Build.MODEL);
      phone = add("phone", this::start);
      manual = add("code", this::code);
      refresh = add("refresh", () -> work(() -> { client.refresh(); return null; }, false));
      qr = new ImageView(screen);
      qr.setVisibility(View.GONE);
      qr.setContentDescription(t("scan"));
      LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(page.dp(210), page.dp(210));
      qrParams.gravity = Gravity.CENTER;
      page.list.addView(qr, qrParams);
      pairing = page.text("", 17);
      pairing.setGravity(Gravity.CENTER);
      pairing.setFocusable(true);
      page.list.addView(pairing);
      page.action(t("website"), () -> page.external(t("website"), "https://www.tvapp.example/", "site"));
      page.row(t("title"), t("privacy"));
      page.row(t("replaceTitle"), t("replace"));
      update();
    }

    /**
     * A missing key falls back to the key text itself.
     */
    String t(String key) { return strings.optString(key, key); }

    Button add(String key, Runnable action) {
      Button button = page.button(t(key), action);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.bottomMargin = page.dp(12);
      page.list.addView(button, params);
      return button;
    }

    void show() { page.show(); phone.requestFocus(); }

    void update() {
      boolean configured = client.configured();
      JSONObject entitlement = client.cached();
      // Not configured shows "preparing"; otherwise a cached grant shows "active", and no grant
      // shows "required".
      status.setText(t(!configured ? "preparing" : entitlement != null ? "active" : "required"));
      phone.setEnabled(configured && !busy);
      manual.setEnabled(configured && !busy);
      refresh.setEnabled(configured && !busy && entitlement != null);
    }

    /**
     * Marks the screen closed so posted callbacks bail, interrupts any running task, stops polling
     * and frees current so show can open a new screen.
     */
    void close() {
      closed = true;
      if (codeDialog != null) codeDialog.dismiss();
      if (task != null) task.cancel(true);
      if (poll != null) TvCatalog.MAIN.removeCallbacks(poll);
      session = null;
      if (current == this) current = null;
    }

    void code() {
      if (busy) return;
      clearPairing();
      EditText input = new EditText(activity);
      input.setSingleLine(true);
      input.setHint(t("input"));
      input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
      input.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
      AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(t("code")).setView(input)
        .setNegativeButton(t("close"), null)
        .setPositiveButton(t("activate"), null).create();
      // The positive button's handler is replaced once the dialog is shown, so bad input keeps the
      // dialog open rather than closing it by default.
      dialog.setOnShowListener(created -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
        String value = input.getText().toString().trim();
        // Accepts 12 to 128 letters, digits or hyphens; "ABCD-1234-EF" (12 characters) passes, and
        // an 11-character code is rejected.
        if (!value.matches("[A-Za-z0-9-]{12,128}")) { input.setError(t("invalid")); return; }
        input.setText(""); dialog.dismiss();
        work(() -> { client.activate(value); return null; }, false);
      }));
      codeDialog = dialog; dialog.show();
    }

    /**
     * Runs job on NETWORK and maps its outcome on MAIN. Revoked or replaced shows "required" and
     * enforces; device_in_use shows "inUse"; security or argument errors show "invalid"; anything
     * else shows "error". On success with startPairing, the result goes to linked.
     */
    void work(Job job, boolean startPairing) {
      if (busy || closed) return;
      // busy is set and buttons are refreshed before submitting, so a second press cannot start a
      // parallel job.
      busy = true; update(); status.setText(t("busy"));
      task = NETWORK.submit(() -> {
        JSONObject result = null; Exception error = null;
        try { result = job.run(); } catch (Exception ex) { error = ex; }
        JSONObject data = result; final Exception failure = error;
        TvCatalog.MAIN.post(() -> {
          // After close, the result is dropped.
          if (closed) return;
          busy = false; update();
          if (failure != null) {
            if (failure instanceof LicenseClient.ServiceError
              && (((LicenseClient.ServiceError) failure).code.equals("revoked")
                || ((LicenseClient.ServiceError) failure).code.equals("replaced"))) {
              status.setText(t("required")); enforce(activity);
              return;
            }
            status.setText(t(failure instanceof LicenseClient.ServiceError
              && ((LicenseClient.ServiceError) failure).code.equals("device_in_use") ? "inUse"
              : failure instanceof GeneralSecurityException
                || failure instanceof IllegalArgumentException ? "invalid" : "error"));
          } else if (startPairing) linked(data);
        });
      });
    }

    void clearPairing() {
      if (poll != null) TvCatalog.MAIN.removeCallbacks(poll);
      session = null; pairing.setText(""); qr.setVisibility(View.GONE);
    }

    void start() {
      clearPairing();
      work(client::startLink, true);
    }

    void linked(JSONObject data) {
      try {
        String url = Uri.parse(client.verificationUrl(data)).buildUpon()
          .appendQueryParameter("lang", TvText.tag()).build().toString();
        String code = data.getString("userCode");
        session = data.getString("session");
        int expires = data.getInt("expiresIn");
        // Requires expiresIn of 1 to 600 seconds, a session of at most 256 characters and a 4 to
        // 16 character code of capitals, digits or hyphens; any failure falls to the catch and
        // shows "invalid".
        if (expires < 1 || expires > 600 || session.length() > 256 || !code.matches("[A-Z0-9-]{4,16}")) throw new Exception();
        // Uses elapsedRealtime so wall-clock changes do not move the deadline; expiresIn 300 puts
        // it 300000 ms ahead.
        deadline = SystemClock.elapsedRealtime() + expires * 1000L;
        // The 420×420 module matrix is copied pixel by pixel into an ARGB bitmap, black for set
        // modules and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 420, 420);
        Bitmap bitmap = Bitmap.createBitmap(420, 420, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[420 * 420];
        for (int y = 0; y < 420; y++) for (int x = 0; x < 420; x++)
          pixels[y * 420 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
        bitmap.setPixels(pixels, 0, 420, 0, 0, 420, 420);
        qr.setImageBitmap(bitmap); qr.setVisibility(View.VISIBLE);
        pairing.setText(t("scan") + "\n" + url + "\n" + t("shortCode") + " : " + code);
        status.setText(t("waiting")); poll = this::poll;
        TvCatalog.MAIN.postDelayed(poll, 5_000);
        // Also opens the URL on the device. An exception here lands in the same catch, which
        // clears session and shows "invalid".
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      } catch (Exception ignored) { session = null; status.setText(t("invalid")); }
    }

    void poll() {
      if (closed || session == null) return;
      // Past the deadline, pairing ends with "expired" and no rescheduling.
      if (SystemClock.elapsedRealtime() >= deadline) {
        session = null; qr.setVisibility(View.GONE); pairing.setText(""); status.setText(t("expired"));
        return;
      }
      // While the app is in the background, the poll waits 5 seconds and tries again without a
      // network request.
      if (!TvCatalog.foreground) {
        TvCatalog.MAIN.postDelayed(poll, 5_000);
        return;
      }
      // Captures the session so a result arriving after the pairing was cleared or restarted is
      // ignored.
      String linking = session;
      task = NETWORK.submit(() -> {
        // Any status other than active or pending, and any failure, counts as an error.
        boolean complete = false, retry = true;
        try {
          JSONObject result = client.poll(linking);
          String state = result.optString("status");
          if ("active".equals(state)) { client.save(result.getJSONObject("grant")); complete = true; retry = false; }
          else if ("pending".equals(state)) retry = false;
        } catch (Exception ignored) {}
        // retry stays true on exceptions and unknown statuses, giving a 15-second backoff with
        // "error"; "pending" polls again after 5 seconds.
        boolean done = complete, failed = retry;
        TvCatalog.MAIN.post(() -> {
          if (closed || !linking.equals(session)) return;
          // On success the grant is already saved, so update shows "active" and re-enables the
          // buttons.
          if (done) { session = null; qr.setVisibility(View.GONE); pairing.setText(""); update(); }
          else { status.setText(t(failed ? "error" : "waiting")); TvCatalog.MAIN.postDelayed(poll, failed ? 15_000 : 5_000); }
        });
      });
    }
  }
}
