/*
 * Serves as the result a Compose DisposableEffect returns, holding the owner and observer it must
 * unhook.
 */
package com.gardalix.shuimianfusleepdaily.ui.screens.sleep

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Detaches the observer from the owner's lifecycle when the effect is disposed.
class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
