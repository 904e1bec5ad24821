/*
 * Builds a fixed-size sticker frame whose children are, in order, the main view, a white border, a
 * round red delete control and a round blue resize handle; callers reach the controls by index, so
 * the order matters. Dragging the frame and dragging the handle both work from the change in raw
 * screen position since the last event, kept in lastX and lastY, which every event updates. The
 * handle's listener consumes its events, so a resize never also moves the sticker.
 */
package com.melnoria.specialeffect3d.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker in the photo frame. Dragging it moves it. Its control items are a border, a delete
 * control at the top left that removes it, and a handle at the bottom right that resizes it.
 * Touching the sticker shows the control items again after they were hidden.
 */
public class StickerView extends FrameLayout {
    private final View border;
    private final TextView delete, resize;
    /**
     * Shared by move and resize. Down events refresh them too, so the first move measures from
     * where the finger landed.
     */
    private float lastX, lastY;

    public StickerView(Context context, View mainView) {
        super(context);
        int control = dp(24);
        setLayoutParams(new LayoutParams(dp(140), dp(140)));

        LayoutParams inner = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Half a control's size on each side, so each 24 dp control placed in a corner is centred
        // on the border's corner.
        inner.setMargins(control / 2, control / 2, control / 2, control / 2);
        addView(mainView, inner);

        border = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(2), Color.WHITE);
        border.setBackground(frame);
        addView(border, inner);

        delete = control("X", Color.RED, Gravity.TOP | Gravity.START);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });

        resize = control("+", Color.BLUE, Gravity.BOTTOM | Gravity.END);
        resize.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // The size grows by the finger's travel but never drops below 48 dp. At
                    // density 1, a width of 140 dragged right by 20 becomes 160; dragged left by
                    // 200 it becomes max(48, -60) = 48.
                    params.width = Math.max(dp(48), params.width + (int) (event.getRawX() - lastX));
                    params.height = Math.max(dp(48), params.height + (int) (event.getRawY() - lastY));
                    setLayoutParams(params);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
    }

    private TextView control(String word, int color, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        view.setBackground(dot);
        addView(view, new LayoutParams(dp(24), dp(24), gravity));
        return view;
    }

    private int dp(int value) {
        // Truncates: at density 1.5, dp(24) is 36 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Hides or shows the border, the delete control and the resize handle.
     */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        delete.setVisibility(visibility);
        resize.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlItemsHidden(false);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Example: a down at raw (50, 50) followed by a move to (80, 90) shifts the sticker by
            // (30, 40).
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
