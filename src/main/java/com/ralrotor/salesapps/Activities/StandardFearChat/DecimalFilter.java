/*
 * Limits an EditText to two digits after the decimal point. The field counter tracks the state: -1
 * means there is no point, and after the point it counts the digits. When the second digit is
 * typed, a length filter locks the text at its current length. The Delete key lowers the counter
 * and lifts the lock.
 */
package com.ralrotor.salesapps.Activities.StandardFearChat;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class DecimalFilter implements TextWatcher {

    int count = -1;
    EditText et;
    Activity activity;

    public DecimalFilter(EditText et, Activity activity) {
        this.et = et;
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {

            String str = et.getText().toString();
            // The key listener is replaced on each change. Pressing Delete decrements the counter
            // and restores a 100-character limit, and a key press while the counter is above 2
            // shows a toast.
            et.setOnKeyListener(new View.OnKeyListener() {

                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        count -= 1;
                        InputFilter[] fArray = new InputFilter[1];
                        fArray[0] = new InputFilter.LengthFilter(100);
                        et.setFilters(fArray);
                    }

                    if (count > 2) {
                        Toast.makeText(activity, "Sorry! You cant enter more than two digits after decimal point!", Toast.LENGTH_SHORT).show();
                    }
                    return false;

                }

            });


            // If the point is removed, the counter goes back to -1 and the 100-character limit
            // returns.
            if (str.indexOf('.') < 0) {
                if (count != -1) {
                    count = -1;
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(100);
                    et.setFilters(fArray);
                }
            } else if (str.charAt(editable.length() - 1) == '.') {
                count = 0;
            }

            // For "12." the counter becomes 1, "12.3" makes it 2, and "12.34" locks the length at
            // 5 and makes it 3.
            if (count >= 0) {
                if (count == 2) {
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(editable.length());
                    et.setFilters(fArray);
                }
                count++;
            }


        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
