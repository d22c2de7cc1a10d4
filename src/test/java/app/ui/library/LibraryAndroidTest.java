/*
 * Robolectric tests for the library settings content and for the control auto-hide. The first test
 * renders every SettingsItemContent kind and SettingsLambda index through R.o_2, checks what a few
 * named entries draw, and checks that calls passing 16 draw nothing. The second test launches
 * AutoHideControls on a test scheduler and checks that the controls hide at five seconds only
 * while the activity's window has focus.
 */
package app.ui.library;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.alrira.tvfix.TvCatalog;

import focus.FocusHandlerImpl;
import focus.FocusRequest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.test.TestScope;
import kotlinx.coroutines.test.TestScopeKt;
import layout.ButtonScope;
import lazy.LazyItemScope;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryAndroidTest {

    @Test public void everySettingsContentDrawsAndSkipsWhenNothingChanged() {
        R.o_2 composer = new R.o_2(RuntimeEnvironment.getApplication());
        // These kinds are rendered in LazyItemScope and all others in ButtonScope; each of the 30
        // kinds, 0 to 29, must draw at least one element.
        Set<Integer> itemKinds = Set.of(0, 5, 6, 7, 9, 16, 18, 20, 27);
        for (int kind = 0; kind <= 29; kind++) {
            composer.pass();
            new SettingsItemContent(kind).k(itemKinds.contains(kind) ? LazyItemScope.INSTANCE : ButtonScope.INSTANCE, composer, 0);
            assertFalse("kind " + kind, composer.drawn.isEmpty());
        }
        // Same rule for the 30 SettingsLambda indexes, with their own set of LazyItemScope
        // entries.
        Set<Integer> lambdaItems = Set.of(1, 3, 4, 5, 6, 10, 16, 20, 22, 25);
        for (int index = 0; index <= 29; index++) {
            composer.pass();
            new SettingsLambda(index).invoke(lambdaItems.contains(index) ? LazyItemScope.INSTANCE : ButtonScope.INSTANCE, composer, 0);
            assertFalse("index " + index, composer.drawn.isEmpty());
        }

        // Five named entries are drawn in one pass, so the assertions below see their combined
        // output in drawing order.
        composer.pass();
        SettingsItemContent.SHOW_AND_UNLOCK_LABEL.k(ButtonScope.INSTANCE, composer, 0);
        SettingsItemContent.MEDIA3_CREDIT.k(LazyItemScope.INSTANCE, composer, 0);
        SettingsLambda.deleteButton.invoke(ButtonScope.INSTANCE, composer, 0);
        SettingsLambda.googleCastItem.invoke(LazyItemScope.INSTANCE, composer, 0);
        SettingsLambda.castViewItem.invoke(LazyItemScope.INSTANCE, composer, 0);
        assertEquals(List.of("Filled.LockOpen", "Filled.Delete"), composer.all("icon").stream().map(icon -> icon.text).toList());
        // Texts of 30 characters or more are filtered out, leaving only the short labels to
        // compare.
        assertEquals(List.of("Afficher et déverrouiller", "AndroidX Media3 / ExoPlayer", "Supprimer", "Google Cast"),
                composer.all("text").stream().map(text -> text.text).filter(text -> text.length() < 30).toList());
        assertEquals("width 8.0", composer.all("spacer").get(0).detail);
        assertEquals(2, composer.all("card").size());
        R.o_2.Drawn cast = composer.all("view").get(0);
        assertTrue(cast.target instanceof View);
        assertEquals("size 52.0, focusable", cast.detail);

        // The same entries called with 16 as the last argument must draw nothing, and both calls
        // count as skipped.
        composer.pass();
        SettingsItemContent.PROGRAM_GUIDE_INFO.k(LazyItemScope.INSTANCE, composer, 16);
        SettingsLambda.doneButton.invoke(ButtonScope.INSTANCE, composer, 16);
        assertTrue(composer.drawn.isEmpty());
        assertEquals(2, composer.skipped);
    }

    /**
     * A coroutine run on TestScope's virtual clock, so 4999 and 2 milliseconds of delay pass
     * instantly.
     */
    @Test public void controlsHideAfterFiveSecondsUnlessADialogHoldsTheWindowFocus() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        TvCatalog.register(controller.get());
        controller.windowFocusChanged(true);
        MutableState<Boolean> visible = SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
        MutableState<Boolean> active = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        FocusHandlerImpl focus = new FocusHandlerImpl();
        FocusRequest hidden = new FocusRequest(focus);
        TestScope scope = TestScopeKt.TestScope(EmptyCoroutineContext.INSTANCE);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoHideControls(focus, visible, active, hidden));
        // At 4999 ms the controls are still shown; after 2 more, 5001 ms in total, they are hidden
        // and focus has moved to the hidden request.
        scope.getTestScheduler().advanceTimeBy(4999);
        assertTrue(visible.getValue());
        scope.getTestScheduler().advanceTimeBy(2);
        assertFalse(visible.getValue());
        assertSame(hidden, focus.focused);

        // A dialog comes up and takes the window's focus.
        new Dialog(controller.get()).show();
        // Once the window loses focus to the dialog, a new run must leave the controls visible
        // even after every pending delay has elapsed.
        controller.windowFocusChanged(false);
        visible.setValue(true);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoHideControls(focus, visible, active, hidden));
        scope.getTestScheduler().advanceUntilIdle();
        assertTrue(visible.getValue());
        // Undoes the register call so no catalogue state carries into other tests.
        TvCatalog.destroy(controller.get());
    }
}
