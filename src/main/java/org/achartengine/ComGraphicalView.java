/*
 * Draws a TimeChart with its plot frame, min and max Y labels, optional WarningLine threshold
 * lines and a touch-driven tip showing each series' value at the nearest X. The constructor
 * collects the sorted distinct X values of all series once. The first onDraw builds a list per
 * series aligned to those X values, with Double.MAX_VALUE marking an X the series lacks.
 * onTouchEvent only records the finger X and whether the tip is shown; onDraw snaps it to the
 * nearest X and draws the line, dots, value boxes and time. Fields such as lineX, screenR and
 * paint carry state between draws.
 */
package org.achartengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import cc.alvavia.R;
import cc.alvavia.util.DensityUtils;
import cc.alvavia.util.OperateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.achartengine.chart.TimeChart;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

// 在TimeChart上绘制阈值线，触摸时显示最近X处各曲线的数值提示
@SuppressLint("ClickableViewAccessibility")
public class ComGraphicalView extends GraphicalView {
	// 点之间间距
	private final int ITEM_SPAN_X = DensityUtils.getWidth(10);
	private final int ITEM_SPAN_Y = DensityUtils.getHeight(4);
	// 矩形文本填充
	private final int RECT_PADDING_X = DensityUtils.getWidth(4);
	private final int RECT_PADDING_Y = DensityUtils.getHeight(2);
	// 小圆点半径
	private final int POINT_RADIUS = DensityUtils.getWidth(5);
	/**
	 * Shared stroke width for the plot frame, threshold lines, the tip line and the leader lines.
	 */
	private final int STROKE_WIDTH = DensityUtils.getWidth(2);
	// 数值文本字体大小
	private final float VALUE_FONT_SIZE = DensityUtils.getTextSizePX(25);
	private final float TIP_X_SIZE = DensityUtils.getTextSizePX(22);
	private final float TIP_Y_SIZE = DensityUtils.getTextSizePX(20);
	private final float NO_DATA_TIP_SIZE = DensityUtils.getTextSizePX(21);

	/**
	 * Source of every data-to-screen conversion, and of the plot rectangle and the date format.
	 */
	private TimeChart chart;

	/**
	 * Read once in the constructor; itemXs and itemCount are derived from it there and not
	 * recomputed, so points added later do not reach the tip.
	 */
	private XYSeries[] series;

	private XYMultipleSeriesRenderer renderer;

	/**
	 * Null means no threshold lines are drawn.
	 */
	private ArrayList<WarningLine> lines;

	private Paint paint;

	// Tip垂直线坐标
	private float lineX;
	/**
	 * Both are reset to the plot rectangle's top and bottom on each tip draw.
	 */
	private float startY;
	private float stopY;

	// 所有的X
	private ArrayList<Double> itemXs;
	// 若多条曲线，当前选取的X的index、所有曲线的当前X及Y值
	private int currentIndex;

	/**
	 * One list per series, each itemCount long, with index k matching itemXs index k; built once
	 * on the first onDraw and reused afterwards.
	 */
	private ArrayList<ArrayList<Item>> realItemsList;
	/**
	 * Only a scratch reference used while realItemsList is built.
	 */
	private ArrayList<Item> items;
	/**
	 * Items at currentIndex whose series has a value there, sorted by y before drawing.
	 */
	private ArrayList<Item> currentItems;

	/**
	 * The X text bounds are measured on the first tip draw only and reused for every later time
	 * label.
	 */
	private Rect realItemXTextBounds;
	private Rect realItemYTextBounds;
	private Rect bounds;
	// 存储绘制过数值线的Y值，防止重复绘制
	private ArrayList<Float> yLables;
	// 是否绘制下限阈值线
	private boolean isdrawLower;

	/**
	 * Scratch state for threshold drawing: warnLineY is the screen Y of a constant line, and
	 * warnLineItemX and warnLineItemY hold the previous polyline point, where a Y of
	 * Double.MAX_VALUE means there is none to connect from.
	 */
	private double warnLineY;
	private double warnLineItemY;
	private double warnLineItemX;

	private int itemCount;

	/**
	 * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL; onDraw draws the tip
	 * only while it is set.
	 */
	private boolean isDraw;

	private int axesColor;

	private int chartTipLineColor;
	private int chartTipPointColor;
	private int chartTipYValueBgColor;

	private Rect screenR;

	/**
	 * Ascending order, so itemXs index 0 is the leftmost X and itemCount - 1 the rightmost, which
	 * the touch snapping relies on.
	 */
	private class XItemsComparator implements Comparator<Double> {
		@Override
		public int compare(Double object1, Double object2) {
			double num1 = object1;
			double num2 = object2;

			return num1 < num2 ? -1 : (num1 == num2 ? 0 : 1);
		}
	}

	/**
	 * Ascending by data value, so after sorting index 0 holds the lowest value and the last index
	 * the highest.
	 */
	private class ItemsYComparator implements Comparator<Item> {
		@Override
		public int compare(Item object1, Item object2) {
			double num1 = object1.y;
			double num2 = object2.y;

			return num1 < num2 ? -1 : (num1 == num2 ? 0 : 1);
		}
	}

	public ComGraphicalView(Context context, TimeChart chart) {
		super(context, chart);

		items = null;
		currentItems = null;
		realItemsList = null;

		realItemXTextBounds = null;
		realItemYTextBounds = null;
		bounds = new Rect();

		itemXs = null;

		lines = null;

		warnLineY = Double.MAX_VALUE;
		warnLineItemY = Double.MAX_VALUE;
		warnLineItemX = Double.MAX_VALUE;

		// 默认绘制下限阈值线
		isdrawLower = true;

		itemCount = 0;

		isDraw = false;
		screenR = null;

		this.chart = chart;

		series = chart.getDataset().getSeries();
		renderer = chart.getRenderer();
		// 去重为据，后续根据此判断是否有数据
		if (itemXs == null && series != null && series.length > 0) {
			// Each distinct X across all series is kept once, so two series sharing a timestamp
			// add one entry. Without series, itemXs stays null and itemCount stays 0, which onDraw
			// and onTouchEvent treat as no data.
			itemXs = new ArrayList<Double>();
			for (int i = 0; i < series.length; i++) {
				int count = series[i].getItemCount();
				for (int j = 0; j < count; j++) {
					if (!itemXs.contains(series[i].getX(j))) {
						itemXs.add(series[i].getX(j));
					}
				}
			}
			Collections.sort(itemXs, new XItemsComparator());
			itemCount = itemXs.size();
		}

		chartTipLineColor = getResources().getColor(R.color.chart_tip_line);
		chartTipPointColor = getResources().getColor(R.color.chart_tip_point);
		chartTipYValueBgColor = getResources().getColor(R.color.chart_tip_y_value_bg);

		axesColor = renderer.getAxesColor();

	}

	/**
	 * Every event is consumed so that MOVE and UP keep arriving. DOWN and MOVE show the tip, UP and
	 * CANCEL hide it; other actions only move lineX.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		// With no data the tip is never shown, yet the event is still consumed below.
		if (itemCount > 0) {
			if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
				isDraw = true;
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				isDraw = false;
			}

			// Raw finger position; onDraw later replaces it with the screen X of the nearest data
			// point.
			lineX = event.getX();
			invalidate();
		}

		return true;
	}

	@SuppressLint({ "DrawAllocation", "UseValueOf", "SimpleDateFormat" })
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// 曲线实际值的确立
		if (itemXs != null && realItemsList == null) {
			// Example: itemXs [t1, t2, t3] and a series with points only at t1 and t3 give
			// [item(t1), placeholder, item(t3)]; a placeholder has x and y of Double.MAX_VALUE,
			// empty text and the tip background color, and later code skips it by its y.
			realItemsList = new ArrayList<ArrayList<Item>>();
			if (series != null && series.length > 0) {
				for (int i = 0; i < series.length; i++) {
					items = new ArrayList<Item>();
					int count = series[i].getItemCount();
					for (int z = 0; z < itemCount; z++) {
						items.add(new Item(Double.MAX_VALUE, Double.MAX_VALUE, "", chartTipYValueBgColor, chart));
					}
					for (int j = 0; j < count; j++) {
						// indexOf compares with Double.equals, so it finds exactly the X values
						// collected in the constructor.
						int index = itemXs.indexOf(series[i].getX(j));
						if (index > -1) {
							items.set(index, new Item(series[i].getX(j), series[i].getY(j), String.valueOf(series[i].getY(j)), renderer.getSeriesRendererAt(i).getColor(), chart));
						}
					}
					realItemsList.add(items);
				}
			}
		}

		// The plot rectangle and the paint are fetched or created once, on the first draw, and
		// reused afterwards.
		if (screenR == null) {
			screenR = chart.getScreenR();
			paint = new Paint();
		}
		paint.reset();
		paint.setColor(axesColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(STROKE_WIDTH);
		// The frame around the plot area is drawn whether or not there is data.
		canvas.drawRect(screenR, paint);

		// No data: only the centered message is drawn, with no labels, threshold lines or tip.
		if (itemCount == 0) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setTextSize(NO_DATA_TIP_SIZE);
			String noDataTip = "无数据可显示";
			Rect noDataTipBounds = new Rect();
			paint.getTextBounds(noDataTip, 0, noDataTip.length(), noDataTipBounds);
			Point textPos = OperateUtil.getTextPosInRect(screenR, noDataTipBounds);
			canvas.drawText(noDataTip, textPos.x, textPos.y, paint);
		} else {

			// 绘制Y轴最小值和最大值
			drawYLabel(paint, canvas, renderer.getYAxisMin(), screenR.bottom, renderer.getXLabelsColor());

			// The axis minimum is labeled at the plot bottom and the maximum at the top, both in
			// the X labels' color.
			drawYLabel(paint, canvas, renderer.getYAxisMax(), screenR.top, renderer.getXLabelsColor());

			// 绘制阈值线
			if (lines != null) {
				for (int i = 0; i < lines.size(); i++) {
					// 做必要的初始化
					warnLineY = Double.MAX_VALUE;
					// Reset for each line so its polyline never starts from the last point of the
					// previous line.
					warnLineItemY = Double.MAX_VALUE;

					WarningLine line = lines.get(i);
					// Lower lines are skipped entirely when isdrawLower is false; other lines are
					// always drawn.
					if (isdrawLower || !line.isLowerLine) {
						// 绘制横坐标的实际Y
						if (line.y != Double.MAX_VALUE) {
							// 针对阈值大于0
							if (line.y > 0) {
								// A constant line with y ≤ 0 draws nothing, and because of the
								// else-if its itemList is not drawn either.
								warnLineY = chart.toScreenY(line.y);
								// 画线
								paint.reset();
								paint.setAntiAlias(true);
								paint.setColor(line.lineColor);
								paint.setStyle(Paint.Style.STROKE);
								paint.setStrokeWidth(STROKE_WIDTH);
								canvas.drawLine(screenR.left, (float) warnLineY, screenR.right, (float) warnLineY, paint);
								// 画边框和文本
								paint.reset();
								paint.setAntiAlias(true);
								drawYLabel(paint, canvas, line.y, (float) warnLineY, line.lineColor);
							}
						} else if (line.itemList != null) {
							// 画变化线
							// 数值Y轴处的数值线
							yLables = new ArrayList<Float>();
							// yLables is fresh for each line, so a value labeled on one line is
							// labeled again on another; within a line each distinct Y gets one
							// label.
							for (int j = 0; j < line.itemList.size(); j++) {
								PointF curItem = line.itemList.get(j);
								// 跳过无效点（Double.MAX_VALUE 存入 PointF 的 float 后即 (float) Double.MAX_VALUE）
								if (curItem.y != (float) Double.MAX_VALUE) {
									// 已画过的值就不再显示
									if (!yLables.contains(curItem.y)) {
										// 画边框和文本
										paint.reset();
										paint.setAntiAlias(true);
										drawYLabel(paint, canvas, curItem.y, (float) chart.toScreenY(curItem.y), line.lineColor);
										// 已经绘制后添加
										yLables.add(curItem.y);
									}

									// A segment is drawn only when the previous point was valid;
									// the first point of a line, or the first after a gap, only
									// records its position.
									if (warnLineItemY != Double.MAX_VALUE) {
										// 画线
										paint.reset();
										paint.setAntiAlias(true);
										paint.setColor(line.lineColor);
										paint.setStyle(Paint.Style.STROKE);
										paint.setStrokeWidth(STROKE_WIDTH);
										canvas.drawLine((float) chart.toScreenX(warnLineItemX), (float) chart.toScreenY(warnLineItemY), (float) chart.toScreenX(curItem.x), (float) chart.toScreenY(curItem.y), paint);
									}
								}
								// Y is recorded even for invalid points (as Double.MAX_VALUE), so an invalid point
								// breaks the polyline: the next valid point starts a new segment
								// instead of bridging the gap.
								warnLineItemY = curItem.y == (float) Double.MAX_VALUE ? Double.MAX_VALUE : curItem.y;
								warnLineItemX = curItem.x;
							}
						}
					}
				}
			}

			// 绘制Tip
			if (isDraw) {

				startY = screenR.top;
				stopY = screenR.bottom;
				// 触摸点是否在首尾数据点之间
				if (!(lineX > chart.toScreenX(itemXs.get(0)) && lineX <= chart.toScreenX(itemXs.get(itemCount - 1)))) {
					if (lineX <= chart.toScreenX(itemXs.get(0))) {
						currentIndex = 0;
					} else {
						currentIndex = itemCount - 1;
					}
				} else {
					// Finds the first pair whose right node is not left of the touch and keeps the
					// nearer node, with a tie going to the left one. Example: nodes at screen X
					// 100 and 140 and a touch at 125 give distances 25 and 15, so i + 1 wins; a
					// touch at 115 keeps i.
					for (int i = 0; i < itemCount - 1; i++) {
						// 各节点的X
						float relativeToLeftX = (float) (lineX - chart.toScreenX(itemXs.get(i)));
						float relativeToRightX = (float) (lineX - chart.toScreenX(itemXs.get(i + 1)));
						// 触摸点不在右节点右侧时确定索引
						if (relativeToRightX <= 0) {
							// 取距离较近的节点
							if (relativeToLeftX <= -relativeToRightX) {
								currentIndex = i;
								break;
							} else {
								currentIndex = i + 1;
								break;
							}
						}
					}
				}
				// The tip is drawn at the snapped X, not at the finger, and lineX keeps this value
				// until the next touch event.
				lineX = (float) chart.toScreenX(itemXs.get(currentIndex));
				// 画竖直细线
				paint.reset();
				paint.setColor(chartTipLineColor);
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				paint.setStrokeWidth(STROKE_WIDTH);
				canvas.drawLine(lineX, startY, lineX, stopY, paint);

				paint.setStrokeWidth(0);
				paint.setStyle(Paint.Style.FILL);

				// Series without a value at this X are left out, so the tip shows only real
				// values.
				currentItems = new ArrayList<Item>();
				for (int i = 0; i < realItemsList.size(); i++) {
					Item item = realItemsList.get(i).get(currentIndex);
					if (item.y != Double.MAX_VALUE) {
						currentItems.add(item);
					}
				}

				if (currentItems.size() > 0) {
					Collections.sort(currentItems, new ItemsYComparator());

					// 画Tip点和矩形框
					realItemYTextBounds = new Rect();
					RectF oldRectF = new RectF();
					// After the ascending sort, minItem is the lowest value and maxItem the
					// highest; with more than one series, their screen Y decides which way the
					// boxes stack.
					Item minItem = currentItems.get(0);
					Item maxItem = currentItems.get(currentItems.size() - 1);
					RectF rectF;

					Paint valuePaint = new Paint();
					valuePaint.reset();
					valuePaint.setColor(Color.WHITE);
					valuePaint.setAntiAlias(true);
					valuePaint.setTextSize(VALUE_FONT_SIZE);
					// These bounds are measured again for each item inside the loops before use.
					valuePaint.getTextBounds(maxItem.textY, 0, maxItem.textY.length(), realItemYTextBounds);

					Paint linePaint = new Paint();
					linePaint.reset();
					linePaint.setColor(chartTipYValueBgColor);
					linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
					linePaint.setStrokeWidth(STROKE_WIDTH);

					Paint circlePaint = new Paint();
					circlePaint.reset();
					circlePaint.setAntiAlias(true);
					circlePaint.setColor(chartTipPointColor);

					Paint valueBGPaint = new Paint();
					valueBGPaint.reset();
					valueBGPaint.setColor(chartTipYValueBgColor);
					valueBGPaint.setAntiAlias(true);
					valueBGPaint.setTextSize(VALUE_FONT_SIZE);

					// 根据多条曲线判断向上延伸还是向下延伸
					if (series.length > 1) {
						// 判断上下空间谁更多，从而决定是上面延伸还是下面延伸
						if (maxItem.screeny - screenR.top < screenR.bottom - minItem.screeny) {
							// Taken when the space above the highest point is smaller than the
							// space below the lowest one. For example, with the plot spanning 0 to
							// 400, a highest point at 50 and a lowest at 300 give 50 < 100, so
							// boxes stack downward starting from the highest value.
							for (int i = currentItems.size() - 1; i >= 0; i--) {
								Item curItem = currentItems.get(i);
								// 无数值的点不处理
								if (curItem.y != Double.MAX_VALUE) {
									rectF = new RectF();
									// 画点
									canvas.drawCircle(lineX, new Float(curItem.screeny), POINT_RADIUS, circlePaint);
									valuePaint.getTextBounds(curItem.textY, 0, curItem.textY.length(), realItemYTextBounds);
									// 画Tip矩形
									boolean isLeft = false;
									// A box that would cross the plot's right edge is placed left
									// of the tip line instead, and its leader line then goes to
									// the box's right side.
									if (curItem.screenx + realItemYTextBounds.width() + ITEM_SPAN_X > screenR.right) {
										isLeft = true;
										rectF.left = new Float(curItem.screenx - realItemYTextBounds.width() - RECT_PADDING_X * 2 - ITEM_SPAN_X);
									} else {
										rectF.left = new Float(curItem.screenx + ITEM_SPAN_X);
									}
									// 非第一个时，避免与上一个矩形重叠
									if (i < currentItems.size() - 1) {

										// Each box sits below its point unless that would overlap
										// the previous box, in which case it is pushed below the
										// previous box's bottom.
										if (new Float(curItem.screeny - oldRectF.bottom) > 0) {
											rectF.bottom = new Float(curItem.screeny + realItemYTextBounds.height() + ITEM_SPAN_Y + RECT_PADDING_Y);
										} else {
											rectF.bottom = new Float(oldRectF.bottom + realItemYTextBounds.height() + ITEM_SPAN_Y + RECT_PADDING_Y);
										}
									} else {

										rectF.bottom = new Float(curItem.screeny + realItemYTextBounds.height() + ITEM_SPAN_Y + RECT_PADDING_Y);
									}
									// Box height is the text height plus padding on both sides;
									// the text baseline sits RECT_PADDING_Y above the bottom.
									rectF.top = rectF.bottom - realItemYTextBounds.height() - RECT_PADDING_Y * 2;
									rectF.right = rectF.left + realItemYTextBounds.width() + RECT_PADDING_X * 2;

									valueBGPaint.setColor(curItem.color);
									linePaint.setColor(curItem.color);
									canvas.drawRoundRect(rectF, 3, 3, valueBGPaint);
									canvas.drawText(curItem.textY, rectF.left + RECT_PADDING_X, rectF.bottom - RECT_PADDING_Y, valuePaint);

									oldRectF = rectF;
									// 画Tip时画到左侧或者右侧了，就要反向
									if (isLeft) {
										// Leader line from the dot to the box corner nearest the
										// tip line.
										canvas.drawLine(lineX, (float) curItem.screeny, rectF.right - 1, rectF.bottom - 2, linePaint);
									} else {
										canvas.drawLine(lineX, (float) curItem.screeny, rectF.left + 1, rectF.bottom - 2, linePaint);
									}
								}
							}

						} else {
							// 向上延伸
							for (int i = 0; i < currentItems.size(); i++) {
								// Mirror of the downward case: boxes stack upward from the lowest
								// value, each above its point or above the previous box's top,
								// whichever is higher.
								Item curItem = currentItems.get(i);
								// 无数值的点不处理
								if (curItem.y != Double.MAX_VALUE) {
									rectF = new RectF();
									// 画点
									canvas.drawCircle(lineX, new Float(curItem.screeny), POINT_RADIUS, circlePaint);
									// 画Tip矩形
									valuePaint.getTextBounds(curItem.textY, 0, curItem.textY.length(), realItemYTextBounds);
									boolean isLeft = false;
									if (curItem.screenx + realItemYTextBounds.width() + ITEM_SPAN_X > screenR.right) {
										isLeft = true;
										rectF.left = new Float(curItem.screenx - realItemYTextBounds.width() - RECT_PADDING_X * 2 - ITEM_SPAN_X);
									} else {
										rectF.left = new Float(curItem.screenx + ITEM_SPAN_X);
									}
									// 非第一个时，避免与上一个矩形重叠
									if (i > 0) {
										if (new Float(oldRectF.top - curItem.screeny) > 0) {
											rectF.top = new Float(curItem.screeny - realItemYTextBounds.height() - ITEM_SPAN_Y - RECT_PADDING_Y);
										} else {
											rectF.top = new Float(oldRectF.top - realItemYTextBounds.height() - ITEM_SPAN_Y - RECT_PADDING_Y);
										}
									} else {
										rectF.top = new Float(curItem.screeny - realItemYTextBounds.height() - ITEM_SPAN_Y - RECT_PADDING_Y);
									}
									rectF.bottom = rectF.top + realItemYTextBounds.height() + RECT_PADDING_Y * 2;
									rectF.right = rectF.left + realItemYTextBounds.width() + RECT_PADDING_X * 2;

									valueBGPaint.setColor(curItem.color);
									linePaint.setColor(curItem.color);
									canvas.drawRoundRect(rectF, 3, 3, valueBGPaint);
									canvas.drawText(curItem.textY, rectF.left + RECT_PADDING_X, rectF.bottom - RECT_PADDING_Y, valuePaint);

									oldRectF = rectF;
									if (isLeft) {
										canvas.drawLine(lineX, (float) curItem.screeny, rectF.right - 1, rectF.top + 2, linePaint);
									} else {
										canvas.drawLine(lineX, (float) curItem.screeny, rectF.left + 1, rectF.top + 2, linePaint);
									}
								}
							}
						}
					} else {
						// With a single series, the label sits in the band above the plot, centred
						// on the tip line. It is clamped to x 0 on the left and to screenR.right
						// plus margins[3], the right margin, on the right; the 4 px pad on each
						// side gives the 8 in the width.
						for (int i = currentItems.size() - 1; i >= 0; i--) {
							// With one series, currentItems holds at most one item. Clamp example:
							// a text width of 40 and lineX 10 give left -14, so the box becomes 0
							// to 48.
							Item curItem = currentItems.get(i);
							// 画点
							canvas.drawCircle(lineX, new Float(curItem.screeny), POINT_RADIUS, circlePaint);

							paint.reset();
							paint.setAntiAlias(true);
							paint.setColor(chartTipYValueBgColor);
							paint.setTextSize(TIP_Y_SIZE);
							realItemYTextBounds = new Rect();
							paint.getTextBounds(curItem.textY, 0, curItem.textY.length(), realItemYTextBounds);
							float left = lineX - realItemYTextBounds.width() / 2 - 4;
							float right = lineX + realItemYTextBounds.width() / 2 + 4;
							if (left < 0) {
								left = 0;
								right = realItemYTextBounds.width() + 8;
							} else if (right > screenR.right + renderer.getMargins()[3]) {
								right = screenR.right + renderer.getMargins()[3];
								left = screenR.right + renderer.getMargins()[3] - realItemYTextBounds.width() - 8;
							}

							// The box is the text height plus 4 tall and ends at the plot top, so
							// it lies in the band above the plot.
							rectF = new RectF(left, screenR.top - realItemYTextBounds.height() - 4, right, screenR.top);

							canvas.drawRoundRect(rectF, 3, 3, paint);
							paint.setColor(Color.WHITE);
							canvas.drawText(curItem.textY, rectF.left + 4, screenR.top - 2, paint);
						}
					}
				}

				// 画坐标X
				paint.reset();
				paint.setAntiAlias(true);
				paint.setColor(Color.GRAY);
				paint.setTextSize(TIP_X_SIZE);
				// X values are treated as epoch milliseconds and formatted with the chart's date
				// format pattern.
				SimpleDateFormat textXFormat = new SimpleDateFormat(chart.getDateFormat());
				String timeX = textXFormat.format(new Date(itemXs.get(currentIndex).longValue()));
				if (realItemXTextBounds == null) {
					realItemXTextBounds = new Rect();
					paint.getTextBounds(timeX, 0, timeX.length(), realItemXTextBounds);
				}

				// The time sits 1 px right of the tip line and moves to its left when it would
				// cross the plot's right edge.
				float x = lineX + 1;
				if (x + realItemXTextBounds.width() > screenR.right) {
					x -= (realItemXTextBounds.width() + 2);
				}
				canvas.drawText(timeX, x, screenR.top + 2 + realItemXTextBounds.height(), paint);

			}

		}

	}

	public ArrayList<WarningLine> getLines() {
		return lines;
	}

	/**
	 * Stores the list itself and does not invalidate, so the lines appear on the next draw.
	 */
	public void setLines(ArrayList<WarningLine> lines) {
		this.lines = lines;
	}

	public boolean isIsdrawLower() {
		return isdrawLower;
	}

	/**
	 * Takes effect on the next draw; when true, lines whose isLowerLine is set are drawn too.
	 */
	public void setIsdrawLower(boolean isdrawLower) {
		this.isdrawLower = isdrawLower;
	}

	// 画单个Y阈值点的实际数值
	private void drawYLabel(Paint paint, Canvas canvas, double realYValue, float yValue, int color) {
		// Draws the value right-aligned 2 px left of the plot, clamped to x 0, with the text
		// vertically centered on yValue. Example: screenR.left 60 and a text width of 30 put it at
		// x 28. It reuses the shared bounds rect and resets the paint it is given.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setTextSize(renderer.getLabelsTextSize());
		String realYText = formatNum(String.valueOf(realYValue));
		paint.getTextBounds(realYText, 0, realYText.length(), bounds);
		canvas.drawText(realYText, (screenR.left - bounds.width() - 2 >= 0) ? screenR.left - bounds.width() - 2 : 0, bounds.height() / 2 + yValue, paint);
	}

	// item实体类
	private class Item {
		/**
		 * Placeholders carry Double.MAX_VALUE in x and y; their screen coordinates go unused
		 * because each reader skips them by y.
		 */
		public double x;
		public double y;
		public String textY;
		public double screenx;
		public double screeny;
		public int color;

		public Item(double x, double y, String textY, int color, TimeChart chart) {
			this.x = x;
			this.y = y;
			this.textY = textY;
			this.color = color;
			// Screen coordinates are computed once here, from the chart's mapping at construction
			// time.
			double[] screen = chart.toScreenPoint(new double[] { x, y });
			this.screenx = screen[0];
			this.screeny = screen[1];
		}
	}

	/**
	 * Trims trailing zeros after a decimal point, then a dangling point: 12.500 becomes 12.5 and
	 * 3.0 becomes 3. Null, and strings without a point after their first character, such as 100,
	 * are returned unchanged.
	 */
	public String formatNum(String str) {
		if (str != null) {
			if (str.indexOf(".") > 0) {
				// 去掉多余的0
				str = str.replaceAll("0+?$", "");
				// 如最后一位是.则去掉
				str = str.replaceAll("[.]$", "");
			}
		}
		return str;
	}
}
