package com.cynonex.EvFramework.EvUIKit.view.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Base of the effect views: a FrameLayout (through ViewFlipper) that shows one child at a time
 * and, once attached, switches to the next child on the flipper's interval.
 */
public class EvEffectView extends ViewFlipper {

    public EvEffectView( Context context ) {
        super( context );
        setAutoStart( true );
    }

    public EvEffectView( Context context, AttributeSet attrs ) {
        super( context, attrs );
        setAutoStart( true );
    }

    /**
     * ani is an R.anim id played by each child as it comes in; 0 keeps the plain switch.
     */
    public void setAnimation( int ani ) {
        if ( ani != 0 ) {
            setInAnimation( getContext(), ani );
        }
    }
}
