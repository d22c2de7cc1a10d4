package com.alrira.tvfix;

import android.app.Dialog;

/** The player's settings sheet; at most one is open and it closes with the activity. */
final class PlayerSettings {
    static Dialog dialog;

    static void destroy() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
