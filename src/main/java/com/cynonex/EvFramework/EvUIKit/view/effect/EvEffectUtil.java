/*
 * Builds a configured effect view in one call. fillTexts sets the size before the texts so that
 * the size reaches every TextView it creates.
 */
package com.cynonex.EvFramework.EvUIKit.view.effect;

import android.content.Context;

public class EvEffectUtil {
    public static EvEffectView fillTexts( Context context, int ani, int size, String[] texts ) {
        EvEffectTextView etv = new EvEffectTextView( context );
        etv.setAnimation( ani );
        etv.setTextSize( size );
        etv.setTexts( texts );
        return etv;
    }

    public static EvEffectView fillImages( Context context, int ani, int[] resIds ) {
        EvEffectImageView eiv = new EvEffectImageView( context );
        eiv.setAnimation( ani );
        eiv.setResources( resIds );
        return eiv;
    }
}
