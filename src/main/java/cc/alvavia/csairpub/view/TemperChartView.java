/*
 * Draws temperatures as a line chart. SetTuView stores the list and requests a redraw. onDraw
 * spaces the items evenly across the width, pads the value range, maps each temperature to a point
 * with getPoints and joins the points with drawLine. It then adds a dot and a degree label for
 * each point. The first dot and segment are grey; isnight colours the rest green instead of red
 * and puts labels below the dots instead of above.
 */
package cc.alvavia.csairpub.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import cc.alvavia.csairpub.vo.TemperChartItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class TemperChartView extends View {
	private ArrayList<TemperChartItem> items;
	private String yFormat = "0.#";
	private boolean isnight = false;
	private Context context;

	public TemperChartView(Context context) {
		super(context);
		this.context = context;
	}

	public TemperChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}
	public TemperChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	public void SetTuView(ArrayList<TemperChartItem> list) {
		items = list;
	    invalidate();
	}
	public void SetTuView(ArrayList<TemperChartItem> list,boolean isnight) {
		items = list;
		this.isnight = isnight;
	    invalidate();
	}
	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    // A null list draws nothing; an empty list yields no points, so nothing is drawn either.
	    if (items==null) return;
	    int height = getHeight();//视图高度
	    int width = getWidth();//视图宽度
	    int split = dip2px(context,8);
	    int margint = dip2px(context,20);
	    // The plot band starts 20dp down, which is the top offset passed to getPoints, and stops
	    // 16dp above the bottom.
	    int bheight = height-margint-split*2;//绘图区高度
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);	//新建画笔
	    ArrayList<Integer> xlist = new ArrayList<Integer>();
	    paint.setColor(Color.GRAY);
	    for(int i=0;i<items.size();i++){
	    	// Each item gets an equal column with its point centred: width 300 and 3 items give x
	    	// = 50, 150, 250.
	    	int span = width/items.size();
	    	xlist.add(span/2+ span*i);
	    }
	    float max,min;
	    max= -Float.MAX_VALUE;
	    min= Float.MAX_VALUE;
	    for(int i=0;i<items.size();i++){
	    	float y = items.get(i).getTemper();
	    	if (y>max) max=y;
	    	if (y<min) min=y;
	    }
	    //处理上下两段超出的高度
	    float span = max-min;
	    // The range is widened by its own size on both sides, so the line sits in the middle
	    // third: temperatures 10 and 20 give min 0 and max 30. Equal temperatures would make
	    // getPoints divide by zero, so a span of 6 is used; all 15 gives 9 to 21.
	    if (span==0) span = 6;
	    max+=span;
	    min-=span;
	    Point[] mPoints = getPoints(xlist,max,min,bheight,margint);
   	  	paint.setStyle(Paint.Style.STROKE);
    	paint.setStrokeWidth(dip2px(context,2));
    	drawLine(mPoints,canvas,paint);
    	paint.setStyle(Paint.Style.FILL);
    	for(int i=0;i<mPoints.length;i++){
    		if (i==0)
    			paint.setColor(Color.parseColor("#a8a8a8"));
    		else
	    		if (isnight)
	    			paint.setColor(Color.parseColor("#43ba46"));
	    		else
	    			paint.setColor(Color.parseColor("#dd6a6a"));
    		canvas.drawCircle(mPoints[i].x, mPoints[i].y, dip2px(context,5), paint);
    		String yText = new DecimalFormat(yFormat).format(items.get(i).getTemper()) + "°";
    		// Night labels sit 24dp below the dot's centre and day labels 12dp above; the y passed
    		// is the text baseline.
    		if (isnight)
    			drawText(yText, mPoints[i].x,mPoints[i].y + dip2px(context,12)*2 ,canvas);
    		else
    			drawText(yText, mPoints[i].x,mPoints[i].y - dip2px(context,12),canvas);
    	}
    }
	/**
	 * Maps each temperature linearly into the band from top to top + h, with higher values nearer
	 * the top. With min 0, max 30, h 300 and top 60, a temperature of 10 lands at y = 60 + 300 -
	 * 100 = 260.
	 */
	private Point[] getPoints(ArrayList<Integer> xlist, float max, float min,
			int h,int top) {
		Point[] points = new Point[items.size()];
		for(int i=0;i<items.size();i++){
			int ph = top + h - (int)((items.get(i).getTemper()-min)/(max - min)*h);
			points[i]= new Point(xlist.get(i),ph);
		}
		return points;
	}
	private void drawLine(Point[] ps, Canvas canvas, Paint paint) {
		Point startp = new Point();
		Point endp = new Point();
		for (int i = 0; i < ps.length - 1; i++) {
			startp = ps[i];
			endp = ps[i + 1];
			if (i==0)
				paint.setColor(Color.parseColor("#a8a8a8"));
			else
				if (isnight)
					paint.setColor(Color.parseColor("#43ba46"));
				else
					paint.setColor(Color.parseColor("#dd6a6a"));
			canvas.drawLine(startp.x, startp.y, endp.x, endp.y, paint);
		}
	}
	private void drawText(String text,int x,int y,Canvas canvas) {
		Paint p = new Paint();
        p.setAlpha(255);  
        p.setTextSize(sp2px(context,16));  
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(Color.GRAY);
		canvas.drawText(text, x, y, p);
	}

	public ArrayList<TemperChartItem> getItems() {
		return items;
	}

	public void setItems(ArrayList<TemperChartItem> items) {
		this.items = items;
	}

	public String getyFormat() {
		return yFormat;
	}

	public void setyFormat(String yFormat) {
		this.yFormat = yFormat;
	}
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
    /**
     * dip转为PX
     */
    public int dip2px(Context context, float dpValue) {
    	// Adding 0.5 before the int cast rounds to the nearest pixel: 5dp at density 1.5 is 7.5,
    	// giving 8.
    	final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
