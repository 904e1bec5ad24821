/*
 * Collects touch positions on a custom Android view as a list of points and redraws them. The view
 * registers itself as its own touch listener. onTouch turns drag moves and taps (a press then
 * release with no move between) into a new point, appends it unless it matches the last stored
 * position, and passes it to an optional callback. onDraw asks each stored point to draw itself on
 * the canvas, and setIs_touch can switch touch handling off.
 */
package com.melnoria.specialeffect3d.brushclass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View implements View.OnTouchListener {
    private static final String TAG = "DrawView";
    public Point point;
    /**
     * Grows without limit; every stored point is redrawn on each onDraw, in insertion order.
     */
    List<Point> points = new ArrayList<Point>();
    Paint paint = new Paint();
    int ii = 30;
    String is_touch = "";
    private OnTouchEvent onTouchEvent;

    private boolean shouldClick = true;
    int col_mode = 0;
    /**
     * Static, so shared by all DrawView instances; onTouch resets pointflag to 0 on each event.
     */
    public static int pointflag, friendflag;

    public DrawView(Context context) {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
        this.setOnTouchListener(this);
        paint.setAntiAlias(true);
    }

    public void setCallBack(OnTouchEvent _onTouchEvent) {
        onTouchEvent = _onTouchEvent;
    }

    public String is_touch() {
        return is_touch;
    }

    /**
     * Only the exact string "true" re-registers this view as its listener; any other value removes
     * it, so touches stop producing points.
     */
    public void setIs_touch(String is_touch) {
        this.is_touch = is_touch;
        if (is_touch.equals("true")) {
            setOnTouchListener(this);
        } else {
            setOnTouchListener(null);
        }
    }

    public void forceRedraw() {
        invalidate();
        System.gc();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (Point point : points) {
            point.draw(canvas);
            Log.d(TAG, "pointcount: " + points.size());
        }
    }

    /**
     * shouldClick marks a tap: ACTION_DOWN sets it and ACTION_MOVE clears it, so ACTION_UP adds a
     * point only when no move came between. Any other action returns false before a point is
     * considered.
     */
    public boolean onTouch(View view, MotionEvent event) {
        pointflag = 0;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            shouldClick = false;
            pointflag = 0;
            Log.d(TAG, "onTouch222: " + event.getX() + event.getY());
            point = new Point(event.getX(), event.getY());
            forceRedraw();
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d(TAG, "onTouch111: " + event.getX() + event.getY());
            shouldClick = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (shouldClick) {
                Log.d(TAG, "onTouch: " + event.getX() + event.getY());
                pointflag = 0;
                point = new Point(event.getX(), event.getY());
                forceRedraw();
                shouldClick = false;
            }
        } else {
            System.gc();
            return false;
        }
        System.gc();
        // point keeps the last created point, so a DOWN event also reaches here with the previous
        // point. For example, if the last stored point is (10,20) and point is still (10,20),
        // nothing is added.
        if (null != point) {
            if (points.size() > 0) {
                // A point is stored when its X or Y differs from the last stored point.
                if (points.get(points.size() - 1).getX() != point.getX()
                        || points.get(points.size() - 1).getY() != point
                        .getY()) {
                    points.add(point);
                    forceRedraw();
                }
            } else {
                points.add(point);
                forceRedraw();
            }

            // Fires on every handled event once any point exists, even when the point was not
            // newly added.
            if (onTouchEvent != null)
                onTouchEvent.onTouchCall(point);
            Log.d(TAG, "point: " + point.toString());
        }
        return true;

    }

    public void TimeGap(final int x) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(x);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).run();
    }

    /**
     * Receives each point handled in onTouch, and is registered through setCallBack.
     */
    public interface OnTouchEvent {
        void onTouchCall(Point point);
    }

}
