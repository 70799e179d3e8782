/*
 * Abstract contract for building an Intent from string input, resolving a TypedHolder, and parsing
 * a returned result code and Intent.
 */
package app.holder;

import android.content.Intent;

import androidx.activity.o_2;

public abstract class ResultContract 
{

    public abstract Intent createIntent(o_2 context, String input);

    public abstract TypedHolder resolveResult(o_2 context, String input);

    public abstract Object parseResult(int resultCode, Intent intent);

}
