package com.alrira.tvfix;

import static org.junit.Assert.*;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void starts() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TvCatalog.register(a);
        ShadowLooper.idleMainLooper();
        assertNotNull(TvCatalog.activity.get());
    }
}
