/*
 * Returns the character count of an EditText's text, using errorMsg as the label of the null check
 * on that text.
 */
package app.common;

import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class EditTextUtils {
    public static int getTextLength(EditText editText, String errorMsg) {
        CharSequence text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, errorMsg);
        return text.length();
    }
}
