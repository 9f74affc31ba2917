package com.solsalio.View;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Always reports itself focused, so marquee-style text keeps scrolling even when another view
 * actually holds focus.
 */
public class FocusableTextView extends TextView {

    public FocusableTextView(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public FocusableTextView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }
    
    @Override
    public boolean isFocused() {
    	return true;
    }
    

    @Override
    protected void onFocusChanged(boolean paramBoolean, int paramInt,
            Rect paramRect) {
        // Only gaining focus reaches the superclass; losing it is swallowed, so the view never
        // sees itself lose focus.
        if (paramBoolean) {
            super.onFocusChanged(paramBoolean, paramInt, paramRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean paramBoolean) {
        // Window focus loss is likewise dropped, keeping the focused state across dialogs.
        if (paramBoolean) {
            super.onWindowFocusChanged(paramBoolean);
        }
    }

}
