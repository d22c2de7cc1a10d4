/*
 * Draws player control icons, picked by a kind string, as strokes and fills on a 24-unit grid
 * scaled to whatever bounds the drawable gets. draw sets up the shared paint from the current tint
 * and alpha, then a switch draws the shape, and line and triangle are helpers that use that same
 * paint. A tint from setTint or setTintList is stored and triggers a redraw, while setColorFilter
 * goes straight onto the paint. An unknown kind draws nothing.
 */
package com.alrira.tvfix;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

final class PlayerGlyph extends Drawable {
    final String kind;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    int tint = Color.WHITE, alpha = 255;

    PlayerGlyph(String kind) { this.kind = kind; }

    @Override public void draw(Canvas output) {
        output.save();
        Rect bounds = getBounds();
        output.translate(bounds.left, bounds.top);
        // Every coordinate below lies in a 24×24 box; bounds of 48×48 give a scale of 2, so the
        // 1.8 stroke becomes 3.6px.
        output.scale(bounds.width() / 24f, bounds.height() / 24f);
        paint.setColor(tint);
        // Combines the tint's own alpha with the drawable alpha: tint alpha 255 with setAlpha(128)
        // gives 128, and tint alpha 128 with 128 gives 64.
        paint.setAlpha(Color.alpha(tint) * alpha / 255);
        paint.setStrokeWidth(1.8f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The paint is shared, so the style is reset to stroke on every draw after the fill cases
        // below have changed it.
        paint.setStyle(Paint.Style.STROKE);
        switch (kind) {
            case "close": line(output, 6, 6, 18, 18); line(output, 18, 6, 6, 18); break;
            case "more":
                paint.setStyle(Paint.Style.FILL);
                // Three filled dots at x = 6, 12 and 18 on the middle line.
                for (int i = 6; i <= 18; i += 6) output.drawCircle(i, 12, 1.6f, paint);
                break;
            case "audio":
                Path speaker = new Path();
                speaker.moveTo(3, 9); speaker.lineTo(7, 9); speaker.lineTo(12, 5);
                speaker.lineTo(12, 19); speaker.lineTo(7, 15); speaker.lineTo(3, 15);
                speaker.close(); output.drawPath(speaker, paint);
                // Two arcs from -60 to +60 degrees, both to the right of the speaker body.
                output.drawArc(10, 5, 22, 19, -60, 120, false, paint);
                output.drawArc(12, 8, 18, 16, -60, 120, false, paint); break;
            case "subtitles":
                output.drawRoundRect(2, 4, 22, 20, 2, 2, paint);
                line(output, 6, 10, 10, 10); line(output, 14, 10, 18, 10);
                line(output, 6, 15, 18, 15); break;
            case "play": paint.setStyle(Paint.Style.FILL); triangle(output, 9, false); break;
            case "pause":
                paint.setStyle(Paint.Style.FILL);
                output.drawRoundRect(6, 5, 10, 19, 1, 1, paint);
                output.drawRoundRect(14, 5, 18, 19, 1, 1, paint); break;
            case "previous":
            case "next":
                paint.setStyle(Paint.Style.FILL);
                boolean previous = kind.equals("previous");
                // previous draws a left-pointing triangle over x 8..16 with its bar at 5..7; next
                // draws a right-pointing triangle over 6..14 with its bar at 17..19.
                triangle(output, previous ? 8 : 6, previous);
                output.drawRect(previous ? 5 : 17, 5, previous ? 7 : 19, 19, paint);
                break;
            case "fit":
                output.drawRoundRect(2, 5, 22, 19, 1, 1, paint);
                line(output, 7, 9, 7, 15); line(output, 17, 9, 17, 15); break;
            case "back":
                line(output, 19, 12, 5, 12); line(output, 5, 12, 11, 6);
                line(output, 5, 12, 11, 18); break;
            case "back10":
            case "forward10":
                boolean replay = kind.equals("back10");
                // Each arc sweeps 290 degrees and leaves a 70-degree gap, measured clockwise from
                // three o'clock: from 140 to 210 for back10 and from 260 to 330 for forward10.
                output.drawArc(3, 3, 21, 21, replay ? 210 : -30, 290, false, paint);
                Path chevron = new Path();
                if (replay) {
                    chevron.moveTo(3, 2);
                    chevron.lineTo(3, 8);
                    chevron.lineTo(9, 8);
                } else {
                    chevron.moveTo(21, 2);
                    chevron.lineTo(21, 8);
                    chevron.lineTo(15, 8);
                }
                output.drawPath(chevron, paint);
                paint.setStyle(Paint.Style.FILL);
                // The text size is in grid units, so it scales with the bounds like the strokes
                // do; the baseline sits at y=15.
                paint.setTextSize(8);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextAlign(Paint.Align.CENTER);
                output.drawText("10", 12, 15, paint);
                break;
        }
        output.restore();
    }

    void line(Canvas output, float x1, float y1, float x2, float y2) {
        output.drawLine(x1, y1, x2, y2, paint);
    }

    void triangle(Canvas output, float x, boolean left) {
        Path path = new Path();
        // With left false the points are (x,5), (x+8,12) and (x,19), pointing right; left true
        // gives (x+8,5), (x,12) and (x+8,19); play uses x=9, so it spans 9..17.
        path.moveTo(x + (left ? 8 : 0), 5);
        path.lineTo(x + (left ? 0 : 8), 12);
        path.lineTo(x + (left ? 8 : 0), 19);
        path.close();
        output.drawPath(path, paint);
    }

    /**
     * Only stored here, since draw multiplies it by the tint alpha each time.
     */
    @Override public void setAlpha(int alpha) { this.alpha = alpha; }
    @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }
    /**
     * Reported as translucent because the shapes leave transparent pixels around them.
     */
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    /**
     * Without explicit bounds, the 24-unit drawing is scaled to 28×28 pixels.
     */
    @Override public int getIntrinsicWidth() { return 28; }
    @Override public int getIntrinsicHeight() { return 28; }
    @Override public void setTint(int color) { tint = color; invalidateSelf(); }
    @Override public void setTintList(ColorStateList tint) {
        // Only the list's default color is used, so state-specific colors have no effect; a null
        // list resets the tint to white.
        this.tint = tint == null ? Color.WHITE : tint.getDefaultColor();
        invalidateSelf();
    }
}
