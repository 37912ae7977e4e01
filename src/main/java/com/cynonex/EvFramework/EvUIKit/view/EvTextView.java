/*
 * Renders plain text with every case-insensitive occurrence of a search string shown in a given
 * color. makeHilightText builds an HTML string with font tags, and the three-argument setText
 * turns it into styled text and shows it. getTextWidth and getTextHeight are static measuring
 * helpers over a Paint and do not use the view.
 */
package com.cynonex.EvFramework.EvUIKit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class EvTextView extends TextView {
    /**
     * Wraps each case-insensitive match of sHilight in a font tag. Matching runs on lowercased
     * copies, but text is cut from the originals, so the output keeps the input's case. The text
     * is HTML-escaped; an empty sHilight returns it escaped and unmarked.
     */
    public static String makeHilightText( String sText, String sHilight, int colorHilight ) {
        String sHtml;
        if ( sHilight.length() != 0 ) {
            // Only the red, green and blue channels go into the tag, so alpha is dropped:
            // 0xFFFF8000 gives "#ff8000".
            String sTagL = String.format(
                    "<font color=\"#%02x%02x%02x\">",
                    Color.red(colorHilight),
                    Color.green(colorHilight),
                    Color.blue(colorHilight)
            );

            String sTextTmp = sText.toLowerCase();
            String sHilightTmp = sHilight.toLowerCase();
            sHtml = new String();

            int indexL = 0;
            int indexR = sTextTmp.indexOf( sHilightTmp );
            while ( indexR != -1 ) {
                sHtml += TextUtils.htmlEncode( sText.substring( indexL, indexR ) );
                sHtml += sTagL;
                sHtml += TextUtils.htmlEncode( sText.substring( indexR, indexR + sHilight.length() ) );
                sHtml += "</font>";

                // The next search starts after the end of this match, so matches never overlap:
                // "aaa" with "aa" colors only the first two characters.
                indexL = indexR + sHilightTmp.length();
                // If a match ends the text, the loop stops here and the tail step below adds
                // nothing.
                if ( indexL >= sTextTmp.length() ) indexR = -1;
                else indexR = sTextTmp.indexOf( sHilightTmp, indexL );
            }

            // Appends the escaped text after the last match. With no match indexL stays 0, so the
            // whole text is escaped. An empty sText gives an empty result.
            if ( indexL >= 0 && indexL < sTextTmp.length() ) {
                sHtml += TextUtils.htmlEncode( sText.substring( indexL ) );
            }
        }
        else {
            sHtml = TextUtils.htmlEncode( sText );
        }

        return sHtml;
    }

    public static float getTextWidth( String sText, Paint textStyle ) {
        return textStyle.measureText( sText );
    }

    public static float getTextHeight( String sText, Paint textStyle ) {
        Paint.FontMetrics fm = textStyle.getFontMetrics();
        // The result depends only on the font, not on sText: descent minus the negative ascent is
        // the full line height without leading.
        return fm.descent - fm.ascent;
    }


    public EvTextView( Context context ) {
        super( context );
    }

    public EvTextView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    public EvTextView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
    }

    public void setText( String sText, String sHilight, int colorHilight ) {
        // Html.fromHtml turns the font tags into color spans, so the view shows colored text
        // rather than raw tags.
        this.setText( Html.fromHtml(makeHilightText(sText, sHilight, colorHilight)) );
    }
}
