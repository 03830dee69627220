/*
 * Touch-driven tip chart over a TimeChart for the first series. Touch events store the finger's x
 * and switch isDraw on while down and off on up or cancel, then request a redraw. Each onDraw
 * reloads the plot rectangle and point list through init() and frames the plot, then shows a
 * no-data message or, while touched, snaps x to the nearest point with getCurrent(). It then draws
 * the guide line, dot, value box and time label in that order. One Paint and one textBounds
 * rectangle are shared by all helpers and reset before each use.
 */
package cc.alvavia.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import cc.alvavia.util.DensityUtils;
import cc.alvavia.util.OperateUtil;
import cc.alvavia.widget.chart.vo.ChartItemVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.achartengine.chart.TimeChart;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class PM25PadGraphicalView extends GraphicalView {
	private TimeChart chart;
	private XYMultipleSeriesRenderer renderer;
	private XYSeries[] series;
	/**
	 * Points of the first series in the map's iteration order, which getCurrent assumes rises in
	 * screen x.
	 */
	private ArrayList<ChartItemVO> items;
	/**
	 * Finger x, replaced by the selected point's screen x once getCurrent runs.
	 */
	private float lineX;
	private Paint paint;
	private Rect screenR = null;
	private int itemCount = 0;
	private int currentIndex;
	private boolean isDraw = false;
	private Rect textBounds = new Rect();
	/**
	 * Vertical and horizontal gaps between a point and its value box.
	 */
	private final int ITEM_SPAN_Y = DensityUtils.getWidth(6, 1);
	private final int ITEM_SPAN_X = DensityUtils.getWidth(15, 1);
	private final int RECT_PADDING_X = DensityUtils.getWidth(10, 1);
	private final int RECT_PADDING_Y = DensityUtils.getWidth(3, 1);
	private final int chartTipLineColor = 0xff56c356;
	private final int VALUE_TIP_X_FONT_SIZE = (int) DensityUtils.getTextSizePX(11, 2);
	private final int VALUE_TIP_Y_FONT_SIZE = (int) DensityUtils.getTextSizePX(11, 2);
	private final int CIRCLE_RADIUS = DensityUtils.getWidth(8);

	public PM25PadGraphicalView(Context context, TimeChart chart) {
		super(context, chart);
		this.chart = chart;
		this.renderer = chart.getRenderer();
		this.series = chart.getDataset().getSeries();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Nothing happens before the first draw with data, since itemCount is only set by init()
		// inside onDraw.
		if (itemCount > 0) {
			if (event.getAction() == MotionEvent.ACTION_MOVE
					|| event.getAction() == MotionEvent.ACTION_DOWN) {
				isDraw = true;
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				isDraw = false;
			}
			lineX = event.getX();
			invalidate();
		}
		// Always consuming the event keeps the later MOVE and UP events of a gesture arriving
		// here.
		return true;
	}

	private void init() {
		// screenR and the shared Paint are taken once, at the first draw with a chart.
		if (screenR == null && chart != null) {
			screenR = chart.getScreenR();
			paint = new Paint();
		}
		if (series != null && series.length > 0) {
			itemCount = series[0].getItemCount();
			// Rebuilt when the series has gained or lost points since the last draw.
			if (items == null || items.size() != itemCount) {
				items = new ArrayList<ChartItemVO>();
				Iterator<Map.Entry<Double, ChartItemVO>> iterator = series[0].getXYMap()
						.entrySet().iterator();
				while (iterator.hasNext()) {
					items.add(iterator.next().getValue());
				}
			}
		}
	}

	private void drawRect(Canvas c) {
		paint.reset();
		paint.setColor(0xffc4c4c4);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(DensityUtils.getWidth(1));
		c.drawRect(screenR, paint);
	}

	private void drawNoData(Canvas c) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setTextSize(DensityUtils.getTextSizePX(18, 2));
		String text = "无数据可显示";
		Rect bound = new Rect();
		paint.getTextBounds(text, 0, text.length(), bound);
		Point point = OperateUtil.getTextPosInRect(screenR, bound);
		c.drawText(text, point.x, point.y, paint);
	}

	private void drawTipLine(Canvas c) {
		paint.reset();
		paint.setColor(chartTipLineColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(DensityUtils.getWidth(3));
		c.drawLine(lineX, screenR.top, lineX, screenR.bottom, paint);
	}

	private void drawTipPoint(Canvas c) {
		ChartItemVO chartItemVO = items.get(currentIndex);
		int chartItemVOColor = chartItemVO.getPointColor();
		// Integer.MIN_VALUE stands for "no per-point colour", falling back to the first series
		// renderer's colour.
		if (chartItemVOColor == Integer.MIN_VALUE) {
			XYSeriesRenderer xyRenderer = (XYSeriesRenderer) renderer
					.getSeriesRendererAt(0);
			chartItemVOColor = xyRenderer.getColor();
		}
		Paint p = new Paint();
		p.reset();
		p.setAntiAlias(true);
		p.setColor(chartItemVOColor);
		// Uses lineX, which getCurrent has already moved onto the point's screen x.
		c.drawCircle(lineX, (float) chart.toScreenY(chartItemVO.getItemY()),
				CIRCLE_RADIUS, p);
	}

	private void drawTipX(Canvas c) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		paint.setTextSize(VALUE_TIP_X_FONT_SIZE);
		// The time pattern is fixed here; this view has no setter for it.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH时");
		String text = dateFormat
				.format(items.get(currentIndex).getItemDateX());
		paint.getTextBounds(text, 0, text.length(), textBounds);
		// Drawn just right of the line above the frame, or shifted to end left of the line when it
		// would pass the right edge.
		float c_x = lineX + 1;
		if (c_x + textBounds.width() > screenR.right) {
			c_x = c_x - (textBounds.width() + 2);
		}
		c.drawText(text, c_x, screenR.top - 2, paint);
	}

	private void drawTipY(Canvas c) {
		ChartItemVO chartItemVO = items.get(currentIndex);
		int chartItemVOColor = chartItemVO.getPointColor();
		if (chartItemVOColor == Integer.MIN_VALUE) {
			XYSeriesRenderer xyRenderer = (XYSeriesRenderer) renderer
					.getSeriesRendererAt(0);
			chartItemVOColor = xyRenderer.getColor();
		}
		RectF rectF = new RectF();
		Paint p = new Paint();
		p.reset();
		p.setColor(Color.WHITE);
		p.setAntiAlias(true);
		p.setTextSize(VALUE_TIP_Y_FONT_SIZE);
		p.getTextBounds(chartItemVO.getItemValueY(), 0,
				chartItemVO.getItemValueY().length(), textBounds);
		paint.reset();
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(chartItemVOColor);
		// 计算rectF的位置
		rectF.left = (float) (chart.toScreenX(chartItemVO.getItemX())
				+ ITEM_SPAN_X);
		if (rectF.left + textBounds.width() + RECT_PADDING_X * 2 > screenR.right) {
			rectF.left = (float) (chart.toScreenX(chartItemVO.getItemX())
					- ITEM_SPAN_X
					- (textBounds.width() + RECT_PADDING_X * 2));
		}
		// Above the point first; below it by ITEM_SPAN_Y when the box would cross the plot's top.
		rectF.top = (float) (chart.toScreenY(chartItemVO.getItemY())
				- ITEM_SPAN_Y
				- textBounds.height() - RECT_PADDING_Y * 2);
		if (rectF.top < screenR.top) {
			rectF.top = (float) (chart.toScreenY(chartItemVO.getItemY())
					+ ITEM_SPAN_Y);
		}
		rectF.bottom = rectF.top + textBounds.height()+ RECT_PADDING_Y * 2;
		rectF.right = rectF.left + textBounds.width() + RECT_PADDING_X * 2;
		paint.setColor(chartItemVOColor);
		c.drawRoundRect(rectF, DensityUtils.getWidth(3), DensityUtils.getWidth(3), paint);
		paint.reset();
		paint.setColor(chartItemVOColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(DensityUtils.getWidth(3));
		paint.setAntiAlias(true);
		// The connector ends at the box's lower-left corner; text goes last so the box does not
		// cover it.
		c.drawLine(lineX, (float) chart.toScreenY(chartItemVO.getItemY()), rectF.left + 1, rectF.bottom - 2, paint);
		c.drawText(chartItemVO.getItemValueY(), rectF.left + RECT_PADDING_X, rectF.bottom
				- RECT_PADDING_Y, p);
	}

	private void getCurrent() {
		// Between the first and last points, the first pair whose right point reaches lineX
		// decides, the closer end winning and ties going left; points at 100, 200, 300 map lineX
		// 240 to 1 and 260 to 2. Outside that span it clamps to the first or last point.
		if (lineX > chart.toScreenX(items.get(0).getItemX())
				&& lineX <= chart.toScreenX(items.get(itemCount - 1).getItemX())) {
			for (int i = 0; i < itemCount - 1; i++) {
				float relativeToLeftX = (float) (lineX - chart.toScreenX(items.get(i).getItemX()));
				float relativeToRightX = (float) (lineX - chart.toScreenX(items.get(i + 1).getItemX()));
				if (relativeToRightX <= 0) {
					if (relativeToLeftX <= -relativeToRightX) {
						currentIndex = i;
					} else {
						currentIndex = i + 1;
					}
					break;
				}
			}
		} else if (lineX <= chart.toScreenX(items.get(0).getItemX())) {
			currentIndex = 0;
		} else {
			currentIndex = itemCount - 1;
		}
		// Snapping puts the line and dot exactly on the chosen point.
		lineX = (float) chart.toScreenX(items.get(currentIndex).getItemX());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Runs first because paint, screenR and itemCount below all come from it.
		init();
		drawRect(canvas);
		if(itemCount == 0) {
			drawNoData(canvas);
		} else {
			if (isDraw) {
				// Sets currentIndex and lineX, which every tip helper after it reads.
				getCurrent();
				drawTipLine(canvas);
				drawTipPoint(canvas);
				drawTipY(canvas);
				drawTipX(canvas);
			}
		}
	}
}
