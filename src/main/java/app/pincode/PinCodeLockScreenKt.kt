/*
 * Renders a lock screen that collects a four-digit PIN: a lock icon, a title, an instruction line,
 * four dots that fill as digits arrive, an optional error line and a keypad. One remembered state
 * holds the entered digits and the error. The digit handler and the delete action both get that
 * same state object and write to it, and each write recomposes the screen. Strings the handler
 * needs are resolved here during composition and passed in as plain values.
 */
package app.pincode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.soldedor.android.R

import app.flows.PinCodeStore

@Composable
fun PinCodeLockScreen(
    onUnlock: () -> Unit,
    pinCodeStore: PinCodeStore
) {
    // Because the state is remembered, it survives recomposition. It starts with an empty PIN and
    // no error, so all four dots show empty and no error line appears.
    val state = remember { mutableStateOf(PinCodeLockState("", null, 0)) }
    // The state is read once per composition, so the dots and the error line always reflect the
    // same snapshot.
    val currentState = state.value
    // This scope is tied to the screen, so coroutines the handler launches on it are cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The message is resolved here because the handler is a plain class and cannot call
    // stringResource itself.
    val errorMessage = stringResource(R.string.pin_code_lock_incorrect)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp)
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            imageVector = Icons.Default.Lock,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.primary
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.pin_code_lock_title),
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 8.dp)
        )

        Text(
            text = stringResource(R.string.pin_code_lock_instruction),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 32.dp)
        )

        Row(
            modifier = Modifier.padding(bottom = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Four dots match the handler's four-digit limit. For example, a pinCode of "12" fills
            // dots 0 and 1 and leaves dots 2 and 3 empty.
            repeat(4) { index ->
                PinCodeDot(filled = index < currentState.pinCode.length)
            }
        }

        // The error line is composed only while error is non-null, so clearing it removes the line
        // entirely.
        currentState.error?.let { error ->
            Text(
                text = error,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(bottom = 16.dp)
            )
        }

        // The handler is passed directly as the keypad's (String) -> Unit callback. It writes to
        // the same state object that the delete action receives.
        PinCodeKeyboard(
            onDigitClick = PinDigitHandler(
                scope = scope,
                state = state,
                pinCodeStore = pinCodeStore,
                onUnlock = onUnlock,
                errorMessage = errorMessage
            ),
            // Kind 1 of StateResetAction is the lock screen's backspace.
            onDeleteClick = remember { StateResetAction(state as MutableState<Any?>, 1) }
        )
    }
}
