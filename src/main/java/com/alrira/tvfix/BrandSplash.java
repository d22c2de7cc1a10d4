/*
 * Covers the activity with a full-screen view on the first show call of the process. The view
 * draws a logo, expanding rings and a title, all timed from its construction. It removes itself on
 * timeout, on a click, or on a confirm or Back key. close and any repeat show both hand off to
 * TvLicense.offerOnLaunch. Each frame schedules the next only while animations are enabled.
 */
package com.alrira.tvfix;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/** Brief opening mark over the activity: about 1.7s with animations, 450ms without. */
public final class BrandSplash extends View {
    /**
     * Process-wide; once set, later show calls skip the splash.
     */
    private static boolean shown;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final long start = SystemClock.uptimeMillis();
    private final boolean motion = ValueAnimator.areAnimatorsEnabled();
    private final Runnable finish = this::close;
    private final Bitmap logo;
    /**
     * Guards close, which can be reached from the timer, a click and a key press.
     */
    private boolean closed;

    private BrandSplash(Activity activity) {
        super(activity);
        int id = activity.getResources().getIdentifier("gplayer_logo", "drawable", activity.getPackageName());
        logo = BitmapFactory.decodeResource(activity.getResources(), id);
        setFocusableInTouchMode(true);
        setOnClickListener(view -> close());
    }

    public static void show(Activity activity) {
        if (shown) { TvLicense.offerOnLaunch(activity); return; }
        shown = true;
        // The view is added from the decor view's queue, so the activity is checked again there.
        // If it has finished by then, no splash and no license offer follow.
        activity.getWindow().getDecorView().post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) return;
            BrandSplash splash = new BrandSplash(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(splash,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            splash.requestFocus();
            splash.postDelayed(splash.finish, splash.motion ? 1700L : 450L);
        });
    }

    private void close() {
        if (closed) return;
        closed = true;
        removeCallbacks(finish);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        TvLicense.offerOnLaunch((Activity) getContext());
    }

    /**
     * Drops the pending timer when the view is detached some other way, so close then never runs
     * from it.
     */
    @Override protected void onDetachedFromWindow() {
        removeCallbacks(finish);
        super.onDetachedFromWindow();
    }

    @Override public boolean onKeyDown(int key, KeyEvent event) {
        if (key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_ENTER
                || key == KeyEvent.KEYCODE_BACK) { close(); return true; }
        // Other keys are consumed too, so focus cannot move to views beneath the splash.
        return true;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float now = SystemClock.uptimeMillis() - start;
        float d = getResources().getDisplayMetrics().density;
        // Logo size is the smaller of 180 dp and 36% of the shorter side. At 1920x1080 and density
        // 2 that is min(360, 388.8) = 360 px.
        float size = Math.min(180f * d,
                Math.min(getWidth(), getHeight()) * 0.36f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f - 25f * d;
        // Fades out from 1350 ms to 1700 ms; at 1525 ms alpha is 1 - 175/350 = 0.5.
        setAlpha(motion ? Math.max(0f, 1f - Math.max(0f, now - 1350f) / 350f) : 1f);
        canvas.drawColor(0xFF070813);
        if (motion) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f * d);
            for (int i = 0; i < 3; i++) {
                // Rings start 250 ms apart and each grows over 1800 ms, from 0.9 to 2.0 times
                // 0.43·size, while its alpha falls from 33 to 0. Ring 1 at 1150 ms has p 0.5 and
                // alpha 16.
                float p = (now - i * 250f) / 1800f;
                if (p < 0f) continue;
                p = Math.min(1f, p); paint.setColor(0xFFFFFFFF);
                paint.setAlpha((int)(33 * (1f - p)));
                canvas.drawCircle(cx, cy, size * 0.43f * (0.9f + p * 1.1f), paint);
            }
            paint.setStyle(Paint.Style.FILL);
        }
        float p = motion ? Math.min(1f, Math.max(0f, now - 120f) / 580f) : 1f;
        // The logo swells to 1.07 at 410 ms and is back to 1 by 700 ms.
        float scale = motion ? 1f + (float)Math.sin(p * Math.PI) * 0.07f : 1f;
        paint.setAlpha(255);
        if (logo != null) {
            float half = size * scale / 2f;
            canvas.drawBitmap(logo, null, new RectF(cx - half, cy - half,
                    cx + half, cy + half), paint);
        }
        // The title fades in between 280 and 730 ms while sliding up 14 dp into place.
        float t = motion ? Math.min(1f, Math.max(0f, now - 280f) / 450f) : 1f;
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha((int)(255 * t));
        paint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28f * d);
        canvas.drawText("Gplayer", cx, cy + size / 2f + 48f * d + (1f - t) * 14f * d, paint);
        if (motion && now < 1700f) postInvalidateOnAnimation();
    }
}
