/*
 * Exposes the force-update repository's state to the UI as a StateFlow, and turns each user action
 * into a coroutine object that is built with this view model and invoked inside viewModelScope.
 * canDismiss is a pure check that maps an update priority and a dismiss count to whether closing
 * the dialog is allowed.
 */
package com.soldedor.android.core.forceupdate.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.AllowedState
import app.download.ForceUpdateRepo
import app.download.ForceUpdateRepository
import app.download.UpdatePriority
import dagger.hilt.android.lifecycle.HiltViewModel
import forceupdate.ui.ForceUpdateCoroutine
import forceupdate.ui.RepositoryReloadCoroutine
import forceupdate.ui.RetryDownloadCoroutine
import forceupdate.ui.UpdateCheckCoroutine
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ForceUpdateViewModel @Inject constructor(
    internal val repository: ForceUpdateRepository
) : ViewModel() {

    /**
     * The cast throws ClassCastException if the injected repository is some other
     * ForceUpdateRepository implementation; Eagerly starts collecting at construction, so the
     * value stays current before any UI collects, and it reads AllowedState.INSTANCE until the
     * first emission.
     */
    val state = (repository as ForceUpdateRepo).state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = AllowedState.INSTANCE
    )

    fun startDownload() {
        viewModelScope.launch {
            // Launching in viewModelScope ties the work to this view model, so it is cancelled
            // when the view model is cleared.
            ForceUpdateCoroutine(this@ForceUpdateViewModel)()
        }
    }

    fun retryDownload() {
        viewModelScope.launch {
            RetryDownloadCoroutine(this@ForceUpdateViewModel)()
        }
    }

    fun installUpdate() {
        viewModelScope.launch {
            RepositoryReloadCoroutine(this@ForceUpdateViewModel)()
        }
    }

    fun dismissUpdate() {
        viewModelScope.launch {
            UpdateCheckCoroutine(this@ForceUpdateViewModel)()
        }
    }

    /**
     * 判断当前状态下是否允许点击取消（关闭弹窗）
     */
    fun canDismiss(priority: UpdatePriority, dismissCount: Int): Boolean {
        // HIGH allows dismiss counts 0, 1 and 2, and refuses from 3 on.
        return when (priority) {
            // CRITICAL and HIGH are the only priorities that can refuse, and NORMAL and LOW ignore
            // the count entirely.
            UpdatePriority.CRITICAL -> false
            UpdatePriority.HIGH -> dismissCount < 3
            UpdatePriority.NORMAL -> true
            UpdatePriority.LOW -> true
        }
    }
}
