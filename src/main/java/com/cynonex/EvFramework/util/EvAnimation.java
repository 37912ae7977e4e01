/*
 * Subclass of Animation that forwards its two constructors and overrides nothing.
 */
package com.cynonex.EvFramework.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

public class EvAnimation extends Animation
{
	public EvAnimation()
	{
		super();
	}

	public EvAnimation(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	
}
