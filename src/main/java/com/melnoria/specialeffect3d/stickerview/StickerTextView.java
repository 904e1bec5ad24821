/*
 * A StickerView whose main view is a centred TextView; the setters change its text, colour and
 * typeface after the sticker is built.
 */
package com.melnoria.specialeffect3d.stickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text sticker. The font is a family name that the device has, such as "serif".
 */
public class StickerTextView extends StickerView {
    private final TextView textView;

    public StickerTextView(Context context) {
        this(context, new TextView(context));
    }

    private StickerTextView(Context context, TextView textView) {
        super(context, textView);
        this.textView = textView;
        textView.setGravity(Gravity.CENTER);
        // Taken as scaled pixels, the unit that setTextSize(float) uses.
        textView.setTextSize(32);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setColor(int color) {
        textView.setTextColor(color);
    }

    public void setFont(String font) {
        // The family is looked up by its name, in normal style.
        textView.setTypeface(Typeface.create(font, Typeface.NORMAL));
    }
}
