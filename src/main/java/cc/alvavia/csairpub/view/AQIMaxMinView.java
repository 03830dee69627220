/*
 * Draws three full-width horizontal guide lines, labelled with a list's maximum, minimum and their
 * midpoint. setData works out the three values and fixed pixel positions, and onDraw paints them.
 * The lines never move with the values; only their labels change. This view uses the same 120dp
 * height and 20dp top margin as AQIChartView, so for the same list its max and min lines fall
 * where that view places the extremes, with the middle line at half height.
 */
package cc.alvavia.csairpub.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.common.Utils;
import cc.alvavia.csairpub.vo.AqiChartItem;

import java.util.ArrayList;

public class AQIMaxMinView extends View {
    /**
     * y的总长度
     */
    public static final float TOTAL_Y_DP = 120;
    /**
     * 坐标系边界X
     */
    public static final float COORDINATE_MARGIN_LEFT_DP = 20;
    /**
     * 坐标系边界Y
     */
    public static final float COORDINATE_MARGIN_TOP_DP = 20;
    public static final float COORDINATE_MARGIN_BOTTOM_DP = 20;

    /**
     * 边距
     */
    private float coordinateMarginLeft;

    private float coordinateMarginTop;
    private float coordinateMarginBottom;

    /**
     * 每个柱子之前间距
     */
    private float spacingOfX;

    private PointF maxPoint, minPoint,centerPoint;

    /**
     * 总共高度
     */
    private float mTotalHeight;

    /**
     * 总共宽度
     */
    private float mTotalWidth;

    private Context mContext;

    private AqiChartItem maxEnergy;
    private AqiChartItem minEnergy;
    private AqiChartItem centerEnergy;

    public AQIMaxMinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initParam();
    }

    public AQIMaxMinView(Context context) {
        super(context);
        mContext = context;
        initParam();
    }

    private void initParam() {
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        // The width is the whole display, not the parent's size, and onMeasure reports it
        // unchanged.
        mTotalWidth = wm.getDefaultDisplay().getWidth();
        mTotalHeight = Utils.dip2px(mContext, TOTAL_Y_DP);
        coordinateMarginTop = Utils.dip2px(mContext, COORDINATE_MARGIN_TOP_DP);
        coordinateMarginLeft = Utils.dip2px(mContext, COORDINATE_MARGIN_LEFT_DP);
        coordinateMarginBottom = Utils.dip2px(mContext, COORDINATE_MARGIN_BOTTOM_DP);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before setData, and also when the max is the placeholder 0, which happens
        // when no value is above 0.
        if (maxEnergy != null && maxEnergy.getValue() > 0) {
            Paint paint = new Paint();
            //设置颜色
            paint.setColor(getResources().getColor(R.color.charttextcolor));
            //去锯齿
            paint.setAntiAlias(true);
            //设置画笔粗细
            paint.setStrokeWidth(1f);
            //要放大显示的字体大小根据sp2px函数来获取，可以供选择
            paint.setTextSize(Utils.sp2px(mContext, 16));
            canvas.drawLine(0, maxPoint.y, mTotalWidth, maxPoint.y, paint);
            canvas.drawLine(0, minPoint.y, mTotalWidth, minPoint.y, paint);
            canvas.drawLine(0, centerPoint.y, mTotalWidth, centerPoint.y, paint);
            // Labels start at twice the left margin, with their baseline 2sp above each line.
            canvas.drawText(subZeroAndDot(String.valueOf(maxEnergy.getValue())), maxPoint.x, maxPoint.y - Utils.sp2px(mContext, 2), paint);
            canvas.drawText(subZeroAndDot(String.valueOf(minEnergy.getValue())), minPoint.x, minPoint.y - Utils.sp2px(mContext, 2), paint);
            canvas.drawText(subZeroAndDot(String.valueOf(centerEnergy.getValue())), centerPoint.x, centerPoint.y - Utils.sp2px(mContext, 2), paint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed size: the measure specs are ignored.
        setMeasuredDimension((int) mTotalWidth, (int) (mTotalHeight + coordinateMarginTop + coordinateMarginBottom));
    }

    public void setData(ArrayList<AqiChartItem> studyGraphItems) {
        maxEnergy = findMaxPowers(studyGraphItems);
        minEnergy = findMinPowers(studyGraphItems);
        centerEnergy = findCenterPowers(maxEnergy, minEnergy);
        // Positions ignore the values: max at marginTop, min at mTotalHeight - marginTop, and the
        // midpoint at mTotalHeight / 2, which lies exactly halfway between them.
        maxPoint = new PointF(coordinateMarginLeft*2, coordinateMarginTop);
        minPoint = new PointF(coordinateMarginLeft*2, mTotalHeight - coordinateMarginTop);
        centerPoint = new PointF(coordinateMarginLeft*2, mTotalHeight /2);
        invalidate();
    }

    /**
     * Averages max and min and rounds to one decimal: 88 and 35.25 give 61.625, times 10 is
     * 616.25, rounded to 616, divided by 10 is 61.6. A null argument leaves 0.
     */
    private AqiChartItem findCenterPowers(AqiChartItem maxEnergy, AqiChartItem minEnergy) {
        AqiChartItem center = new AqiChartItem();
        center.setValue(0);
        if(maxEnergy!=null && minEnergy!=null){
            float sum = (maxEnergy.getValue()+minEnergy.getValue())/2;
            //保留一位小数
            center.setValue((float)Math.round(sum*10)/10);
        }
        return center;
    }

    /**
     * Starts from a 0 placeholder, so an empty list, or one with no value above 0, returns the
     * placeholder; ties keep the first item.
     */
    private static AqiChartItem findMaxPowers(ArrayList<AqiChartItem> energys) {
        AqiChartItem max = new AqiChartItem();
        max.setValue(0);
        for (int i = 0; i < energys.size(); i++) {
            if (energys.get(i).getValue() > max.getValue()) {
                max = energys.get(i);
            }
        }
        return max;
    }

    /**
     * Starts from a 1000 placeholder: only values below 1000 replace it, and an empty list returns
     * the placeholder.
     */
    private AqiChartItem findMinPowers(ArrayList<AqiChartItem> energys) {
        AqiChartItem min = new AqiChartItem();
        min.setValue(1000);
        for (int i = 0; i < energys.size(); i++) {
            if (energys.get(i).getValue() < min.getValue()) {
                min = energys.get(i);
            }
        }
        return min;
    }

    public float getSpacingOfX() {
        return spacingOfX;
    }

    /**
     * Trims trailing zeros and then a trailing dot, but only when a dot appears after the first
     * character: "60.0" becomes "60", "62.50" becomes "62.5", and "100" stays as it is.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", ""); // 去掉多余的0
            s = s.replaceAll("[.]$", ""); // 如最后一位是.则去掉
        }
        return s;
    }

}
