package com.melnoria.specialeffect3d.brushclass;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.melnoria.specialeffect3d.MagicPhotoActivity;

/**
 * A touched point of the magic brush. It draws a cluster of the chosen brush's pieces around
 * itself: btm in the middle, rbtm2, btm3 and btm4 beside it.
 */
public class Point {
    private final float x, y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Point(" + x + ", " + y + ")";
    }

    public void draw(Canvas canvas) {
        drawPiece(canvas, MagicPhotoActivity.btm, 0, 0);
        drawPiece(canvas, MagicPhotoActivity.rbtm2, -70, -50);
        drawPiece(canvas, MagicPhotoActivity.btm3, 70, -45);
        drawPiece(canvas, MagicPhotoActivity.btm4, 10, 70);
    }

    /**
     * Draws the piece centred at this point moved by (dx, dy).
     */
    private void drawPiece(Canvas canvas, Bitmap piece, float dx, float dy) {
        canvas.drawBitmap(piece, x + dx - piece.getWidth() / 2f, y + dy - piece.getHeight() / 2f, null);
    }
}
