/*
 * A TextView that always reports focus and ignores losing it, so TextView behaviour tied to focus,
 * such as marquee scrolling, carries on while another view or window holds focus.
 */
package com.solsalio.View;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusableTextView extends TextView {

    public FocusableTextView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public FocusableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean isFocused() {
    	// Answers true even when the view has no focus.
    	return true;
    }
    

    @Override
    protected void onFocusChanged(boolean focused, int direction,
            Rect previouslyFocusedRect) {
        // A loss of focus is never passed to TextView, so its focus-driven state stays as it was
        // when focus was gained.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

}
