// Stand-in for the host's cache of the "Rounded.FolderShared" icon.
package com.google.android.gms.internal.cast;

public final class o_2 {
    public static vector.ImageVector b;
}
