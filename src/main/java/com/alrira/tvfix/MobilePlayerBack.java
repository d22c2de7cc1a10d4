/*
 * Keeps one proxy around the player's close callback so that a Back press can trigger it, with
 * original and wrapped as shared static state. wrap returns the existing proxy when given either
 * the callback or that proxy. back calls "d" on the proxy only while the activity window has
 * focus, and destroy drops both references.
 */
package com.alrira.tvfix;

import android.app.Activity;

import java.lang.reflect.Proxy;

public final class MobilePlayerBack {
    static Object original;
    static Object wrapped;

    /**
     * Wraps the player's close callback in a proxy so that Back can invoke
     * its close method directly.
     */
    public static Object wrap(Object callback) {
        // Returning wrapped for either object keeps repeated calls from wrapping a proxy in
        // another proxy.
        if (callback == wrapped || callback == original) return wrapped;
        original = callback;
        try {
            Class<?> sink = Class.forName("o6.a");
            wrapped = Proxy.newProxyInstance(
                sink.getClassLoader(), new Class<?>[]{sink},
                (proxy, method, args) -> {
                    if (method.getName().equals("d")) {
                        // Clears the shared state only while it still belongs to this callback, so
                        // a newer wrap is not erased.
                        if (original == callback) {
                            original = null;
                            wrapped = null;
                        }
                        return sink.getMethod("d").invoke(callback);
                    }
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    }
                    if (method.getName().equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    }
                    // Every other method called on the proxy, toString included, yields this fixed
                    // string.
                    return "MobilePlayerClose";
                });
            return wrapped;
        } catch (Exception ignored) {
            // On a reflective failure the callback is returned unwrapped, and wrapped keeps
            // whatever value it already had.
            original = null;
            return callback;
        }
    }

    public static boolean back() {
        Activity activity = TvCatalog.activity.get();
        Object close = wrapped;
        if (close == null || activity == null
                || !activity.hasWindowFocus()) return false;
        TvCatalog.call(close, "d", null);
        return true;
    }

    static void destroy() {
        original = null;
        wrapped = null;
    }
}
