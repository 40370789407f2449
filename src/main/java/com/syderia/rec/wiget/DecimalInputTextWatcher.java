/*
 * Works in a loop with its field. afterTextChanged runs limit on the whole text, and if that
 * changes anything it replaces the content. The replacement fires this watcher again with the
 * limited text, and only when limit returns the text unchanged is the listener called. For
 * example, with 5 and 2: ".5" becomes "0.5", "012" becomes "0", "1.2.3" becomes "1.23", "123456"
 * becomes "12345" and "1.234" becomes "1.23".
 */
package com.syderia.rec.wiget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field to at most integerDigits digits before the point and decimalDigits after
 * it: extra digits are dropped as they are typed, a leading point becomes "0." and a leading zero
 * takes no second digit. The listener then gets the text as it stands.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    public interface AfterTextChangedLister {
        void afterTextChanged(String text);
    }

    public EditText editText;
    public int integerDigits;
    public int decimalDigits;
    public AfterTextChangedLister listener;

    public DecimalInputTextWatcher(EditText editText, int integerDigits, int decimalDigits, AfterTextChangedLister listener) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String limited = limit(text);
        if (!limited.equals(text)) {
            // The replaced text comes back through this watcher, which then reports it.
            editable.replace(0, editable.length(), limited);
            return;
        }
        // Reached only when nothing had to change, so the listener never sees an intermediate,
        // over-long text.
        listener.afterTextChanged(text);
    }

    public String limit(String text) {
        // This check comes before splitting, so a text of only "." becomes "0." and keeps its
        // point.
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int point = text.indexOf('.');
        String integer = point < 0 ? text : text.substring(0, point);
        // Points after the first are dropped. A trailing point leaves an empty decimal part, so
        // "12." stays "12." while the user types.
        String decimal = point < 0 ? null : text.substring(point + 1).replace(".", "");
        // A leading zero keeps only itself: "05" becomes "0", so the digit typed after the zero is
        // lost rather than replacing it.
        if (integer.length() > 1 && integer.startsWith("0")) {
            integer = integer.substring(0, 1);
        }
        if (integer.length() > integerDigits) {
            integer = integer.substring(0, integerDigits);
        }
        if (decimal == null) {
            return integer;
        }
        return integer + "." + (decimal.length() > decimalDigits ? decimal.substring(0, decimalDigits) : decimal);
    }
}
