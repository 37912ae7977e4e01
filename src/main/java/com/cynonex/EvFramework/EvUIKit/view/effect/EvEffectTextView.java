/*
 * Fills an EvEffectView with one TextView child per string, added in array order. Each child fills
 * the parent and uses the text size set earlier through setTextSize.
 */
package com.cynonex.EvFramework.EvUIKit.view.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EvEffectTextView extends EvEffectView {
    /**
     * Passed to TextView.setTextSize(float), which reads it as scaled pixels.
     */
    private float ts = 24f;


    public EvEffectTextView( Context context ) {
        super( context );
    }

    public EvEffectTextView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    /**
     * Applies only to TextViews made by later setTexts calls. Existing children keep their size,
     * so call this first.
     */
    public void setTextSize( int size ) {
        ts = size;
    }

    public void setTexts( String[] texts ) {
        Context ctx = this.getContext();
        for ( String lpTxt : texts ) {
            TextView tv = new TextView( ctx );
            FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT );
            // Layout gravity centers the child within the frame. The view's own CENTER_HORIZONTAL
            // centers its lines across the width only.
            tvParams.gravity = Gravity.CENTER;
            tv.setLayoutParams( tvParams );
            tv.setTextSize( ts );
            tv.setGravity( Gravity.CENTER_HORIZONTAL );
            tv.setText( lpTxt );
            this.addView( tv );
        }
    }
}
