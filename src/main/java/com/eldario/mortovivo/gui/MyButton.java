/*
 * Button subclass whose every constructor turns off the system click sound once the superclass has
 * built the view.
 */
package com.eldario.mortovivo.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button {

    private void construtor() {
        // The change is skipped only in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {  //editor exige
            this.setSoundEffectsEnabled(false);
        }
    }

    public MyButton(Context context) {
        super(context);
        construtor();
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        construtor();
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        construtor();
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        construtor();
    }

}
