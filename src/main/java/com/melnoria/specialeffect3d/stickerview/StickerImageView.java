/*
 * A StickerView whose main view is an ImageView kept in a field, so setImageResource can change
 * the picture later.
 */
package com.melnoria.specialeffect3d.stickerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * A picture sticker.
 */
public class StickerImageView extends StickerView {
    private final ImageView imageView;

    public StickerImageView(Context context) {
        this(context, new ImageView(context));
    }

    /**
     * Taking the view as a parameter lets the same one reach super and the field.
     */
    private StickerImageView(Context context, ImageView imageView) {
        super(context, imageView);
        this.imageView = imageView;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
