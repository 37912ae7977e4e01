/*
 * Mutable width/height pair passed to the alignment and bitmap scaling helpers; the copy
 * constructor needs a non-null source.
 */
package com.cynonex.EvFramework.EvUIKit;

public class EvSize {
	public int width = 0;
	public int height = 0;

	public EvSize() {

	}

	public EvSize( int width, int heigth) {
		set(width,heigth);
	}

	public EvSize( EvSize ref) {
		set(ref.width,ref.height);
	}

	public void set(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
