/*
 * Builds two icons of paired chevrons, one per direction, on first use by driving classes loaded
 * by name through reflection, and caches each one. seek is synchronized so that two threads cannot
 * build and assign the same cache slot at once. Any reflective failure is rethrown as
 * IllegalStateException and leaves that slot empty, so the next call tries again.
 */
package com.alrira.tvfix;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class MobileIcons {
    private static Object backward;
    private static Object forward;

    public static synchronized Object seek(boolean forward) {
        if (forward && MobileIcons.forward != null) return MobileIcons.forward;
        if (!forward && backward != null) return backward;

        try {
            Class<?> vectorBuilder = Class.forName("q0.d");
            Class<?> pathBuilder = Class.forName("Y7.n");
            Class<?> solidColor = Class.forName("k0.I");
            Object vector = vectorBuilder
                .getConstructor(String.class, boolean.class)
                .newInstance(forward ? "GplayerForward15" : "GplayerBack15", false);
            Object path = pathBuilder
                .getConstructor(int.class, boolean.class).newInstance(5, false);

            // Two chevrons on a 24-unit grid, the first starting at x=4 and the second at x=12;
            // each chevron's first point goes to "v", the other two go to "t", and "n" is called
            // after each chevron; forward points (4,5),(12,12),(4,19) become
            // (20,5),(12,12),(20,19) in the backward icon.
            for (int chevron = 0; chevron < 2; chevron++) {
                float x = 4 + chevron * 8;
                float[][] points = {{x, 5}, {x + 8, 12}, {x, 19}};
                for (int i = 0; i < points.length; i++) {
                    // Chevrons point right; the backward icon mirrors them horizontally.
                    float pathX = forward
                        ? points[i][0] : 24 - points[i][0];
                    pathBuilder.getMethod(i == 0 ? "v" : "t", float.class, float.class)
                        .invoke(path, pathX, points[i][1]);
                }
                pathBuilder.getMethod("n").invoke(path);
            }

            Class<?> colors = Class.forName("k0.p");
            Object color = solidColor.getConstructor(long.class)
                .newInstance(colors.getField("b").getLong(null));
            // The static "a" method receives the object being built, the "a" field of the path
            // object and the color object; "b" then yields the icon that is cached and returned.
            Method add = vectorBuilder.getMethod("a", vectorBuilder, ArrayList.class, solidColor);
            add.invoke(null, vector, pathBuilder.getField("a").get(path), color);
            Object icon = vectorBuilder.getMethod("b").invoke(vector);
            if (forward) MobileIcons.forward = icon;
            else backward = icon;
            return icon;
        } catch (Exception error) {
            throw new IllegalStateException("Mobile transport icon", error);
        }
    }
}
