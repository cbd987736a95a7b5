package com.ixrotra.tool27.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view for tab titles, drawn in a serif face (the app carries no Source Han Serif font file,
 * so the system serif family stands for it) and keeping the style given in the layout.
 */
public class SourceHanSerifFontView extends AppCompatTextView {

    public SourceHanSerifFontView(Context context) {
        this(context, null);
    }

    public SourceHanSerifFontView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SourceHanSerifFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface current = getTypeface();
        setTypeface(Typeface.create(Typeface.SERIF, current != null ? current.getStyle() : Typeface.NORMAL));
    }
}
