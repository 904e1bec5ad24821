/*
 * Each method sets a ColorMatrixColorFilter on the ImageView, so a new effect replaces the last
 * one instead of stacking. applyEffectNone removes the filter, after which getColorFilter returns
 * null.
 */
package com.melnoria.specialeffect3d.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for the photo. Each one replaces the colour filter of the given ImageView.
 */
public class Effects {

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        apply(imageView, matrix);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        // Each of the first three rows makes one output channel a weighted sum of the input red,
        // green and blue; the last row keeps alpha.
        apply(imageView, new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Inverted colours. */
    public static void applyEffect4(ImageView imageView) {
        // Each colour becomes 255 minus itself: red 200 turns to 55.
        apply(imageView, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Strong saturation. */
    public static void applyEffect5(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(2);
        apply(imageView, matrix);
    }

    /** Cold tint: red and green reduced. */
    public static void applyEffect7(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Channels are multiplied and clamped to 255: red 100 becomes 60, and blue 100 becomes
        // 120.
        matrix.setScale(0.6f, 0.8f, 1.2f, 1);
        apply(imageView, matrix);
    }

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
