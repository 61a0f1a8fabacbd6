/*
 * Moves focus back to the previous EditText in a row when backspace is pressed in an empty one.
 */
package com.norretix.masterpainter.common.utils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class GenericOnKeyListener implements View.OnKeyListener {

    private int currentIndex;
    private EditText[] editTexts;

    public GenericOnKeyListener(int currentIndex, EditText[] editTexts) {
        this.currentIndex = currentIndex;
        this.editTexts = editTexts;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Acts only on DEL key-down; the field at index 0 has no previous field to go back to.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (editTexts[currentIndex].getText().toString().isEmpty() && currentIndex != 0)
                editTexts[currentIndex - 1].requestFocus();
        }

        // Returning false leaves the event unconsumed, so normal deletion still runs.
        return false;

    }
}
