/*
 * Formats bank card input into groups of four characters separated by spaces as it is typed, keeps
 * the cursor after the same digit, and shows the delete icon only when the field has text.
 * beforeTextChanged counts the old spaces and clears the shared buffer. onTextChanged copies the
 * new text into the buffer and sets isChanged when a reformat is due. afterTextChanged rebuilds
 * the text and writes it back. That write-back calls the watcher again, and because isChanged is
 * still true, the nested pass skips.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public class BindBankCardTextWatcher implements TextWatcher {
    int beforeTextLength = 0;
    int onTextLength = 0;
    boolean isChanged = false;

    int location = 0;
    private StringBuffer buffer = new StringBuffer();
    int konggeNumberB = 0;
    private ImageView ivBankCardDel;
    private EditText etBankcard;

    public BindBankCardTextWatcher(ImageView ivBankCardDel, EditText etBankcard) {
        this.ivBankCardDel = ivBankCardDel;
        this.etBankcard = etBankcard;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {


        beforeTextLength = s.length();
        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        konggeNumberB = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ')
                konggeNumberB++;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        onTextLength = s.length();
        buffer.append(s.toString());
        // No reformat happens when the length is unchanged, when at most three characters remain,
        // or on the nested call from setText; in that nested call isChanged is already true and is
        // reset here.
        if (onTextLength == beforeTextLength || onTextLength <= 3
                || isChanged) {
            isChanged = false;
            return;
        }
        isChanged = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ivBankCardDel.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);

        if (isChanged) {
            location = etBankcard.getSelectionEnd();
            int index = 0;
            // Strips every space first, so text pasted or edited with misplaced spaces is
            // regrouped from scratch.
            while (index < buffer.length()) {
                if (buffer.charAt(index) == ' ') {
                    buffer.deleteCharAt(index);
                } else {
                    index++;
                }
            }

            index = 0;
            int konggeNumberC = 0;
            while (index < buffer.length()) {
                // Spaces go at indexes 4, 9, 14 and so on. For example, 123456789 becomes 1234
                // 5678 9 with two spaces, and no trailing space is added.
                if (index % 5 == 4) {
                    buffer.insert(index, ' ');
                    konggeNumberC++;
                }
                index++;
            }

            // The cursor moves right by the number of spaces added. Typing 5 after 1234 puts it at
            // 5, and the one new space moves it to 6, behind the 5. When spaces drop, the cursor
            // is not moved back, only clamped below.
            if (konggeNumberC > konggeNumberB) {
                location += (konggeNumberC - konggeNumberB);
            }

            // Captured before setText, because the nested beforeTextChanged clears the buffer.
            String str = buffer.toString();
            if (location > str.length()) {
                location = str.length();
            } else if (location < 0) {
                location = 0;
            }

            etBankcard.setText(str);
            Selection.setSelection(etBankcard.getText(), location);
            isChanged = false;
        }
    }
}
