package com.seldevia.wordgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Overlay over the board (R.id.cizgicizme) that draws the selected path: each segment is
 * "x1+y1+x2+y2" in the board's coordinates, drawn as a line as wide as the gap between tiles.
 */
public class DrawView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<String> lines = new ArrayList<>();

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1e88e5"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLines(ArrayList<String> segments, int gap) {
        lines.clear();
        lines.addAll(segments);
        paint.setStrokeWidth(gap);
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (String line : lines) {
            String[] coords = line.split("\\+");
            canvas.drawLine(Float.parseFloat(coords[0]), Float.parseFloat(coords[1]), Float.parseFloat(coords[2]), Float.parseFloat(coords[3]), paint);
        }
    }
}
