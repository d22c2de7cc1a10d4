/*
 * Runs as a suspending function object: each call checks state, waits, then hides the controls and
 * moves focus.
 */
package app.ui.library

import androidx.compose.runtime.MutableState
import com.alrira.tvfix.MobileLayout
import focus.FocusHandler
import focus.FocusHandlerImpl
import focus.FocusRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Hides the controls after five seconds when they are shown and the user is not active.
internal class AutoHideControls(
    private val focusManager: FocusHandler,
    private val controlsVisible: MutableState<Boolean>,
    private val userActive: MutableState<Boolean>,
    private val focusAfterHide: FocusRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (controlsVisible.value && !userActive.value) {
            // Visibility and activity are checked only before this wait, and only canHideControls
            // is checked after it.
            delay(5000L)
            if (MobileLayout.canHideControls()) {
                controlsVisible.value = false
                (focusManager as FocusHandlerImpl).clear(8, true, true)
                // A failing focus request is caught and ignored, after the controls are already
                // hidden.
                runCatching { FocusRequest.request(focusAfterHide) }
            }
        }
    }
}
