/*
 * Fills an EvEffectView with one ImageView child per drawable resource id, added in array order.
 * Each child spans the parent's width and wraps its content height.
 */
package com.cynonex.EvFramework.EvUIKit.view.effect;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class EvEffectImageView extends EvEffectView {
    public EvEffectImageView( Context context ) {
        super( context );
    }

    public EvEffectImageView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    /**
     * Earlier children are not removed, so a second call stacks a new set after the old one. An
     * empty array adds nothing.
     */
    public void setResources( int[] resIds ) {
        Context ctx = this.getContext();
        for ( int lpResId : resIds ) {
            ImageView iv = new ImageView( ctx );
            FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT );
            iv.setLayoutParams( ivParams );
            iv.setImageResource( lpResId );
            this.addView( iv );
        }
    }
}
