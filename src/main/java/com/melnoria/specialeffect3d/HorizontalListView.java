package com.melnoria.specialeffect3d;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A list of thumbnails that scrolls sideways. A tap on an item reports this view as the parent,
 * so one listener can tell the lists apart by id.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
