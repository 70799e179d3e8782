/*
 * Hilt ViewModel whose only job is to expose the injected PinCodeStore with ViewModel scope.
 */
package com.soldedor.android.app

import androidx.lifecycle.ViewModel
import app.flows.PinCodeStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PinCodeStoreViewModel @Inject constructor(
    val pinCodeStore: PinCodeStore,
) : ViewModel()
