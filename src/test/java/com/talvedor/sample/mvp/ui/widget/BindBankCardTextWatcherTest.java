/*
 * Types a card number one digit at a time into an EditText that has the watcher attached, then
 * checks the text, the cursor and the delete icon after typing, after deleting a digit and after
 * clearing the field.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

// A card number field shows digits in fours, its delete icon only while not empty.
@RunWith(RobolectricTestRunner.class)
public class BindBankCardTextWatcherTest {

    @Test
    public void typedDigitsShowInGroupsOfFour() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        ImageView delete = new ImageView(field.getContext());
        field.addTextChangedListener(new BindBankCardTextWatcher(delete, field));

        for (char digit : "6222021234567".toCharArray()) {
            // Each digit goes in at the cursor as its own edit, so the watcher runs once per
            // keystroke, as with typing.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(digit));
        }
        // Thirteen digits in groups of four need three spaces, giving 16 characters, with the
        // cursor after the last one.
        assertEquals("6222 0212 3456 7", field.getText().toString());
        assertEquals(16, field.getSelectionEnd());
        assertEquals(View.VISIBLE, delete.getVisibility());

        // deleting the digit after a space drops the space
        field.getText().delete(15, 16);
        // Deleting the '7' at index 15 would leave "6222 0212 3456 "; the trailing space goes too,
        // so 14 characters and the cursor remain.
        assertEquals("6222 0212 3456", field.getText().toString());
        assertEquals(14, field.getSelectionEnd());

        field.getText().clear();
        // An empty field hides the icon with INVISIBLE, so it keeps its space, rather than GONE.
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }
}
