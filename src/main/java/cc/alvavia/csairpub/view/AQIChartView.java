/*
 * Plots a list of AQI items as a polyline, with a dot at each point and a time label under a
 * horizontal axis. setData must run first: it works out the width, the vertical scale and the
 * pixel point list, and onDraw and onMeasure then read them. Values are stretched between the
 * list's own minimum and maximum. The highest value sits marginTop from the top and the lowest
 * sits marginTop above the bottom of the 120dp plot height. Points are one seventh of the screen
 * width apart, so seven fit across the display.
 */
package cc.alvavia.csairpub.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.common.Utils;
import cc.alvavia.csairpub.vo.AqiChartItem;

import java.util.ArrayList;

/**
 * 描述 空气质量图形视图
 */
public class AQIChartView extends View {
    /**
     * y的总长度
     */
    public static final float TOTAL_Y_DP = 120;
    /**
     * 坐标系边界X
     */
    public static final float COORDINATE_MARGIN_RIGHT_DP = 30;
    public static final float COORDINATE_MARGIN_LEFT_DP = 30;
    /**
     * 坐标系边界Y
     */
    public static final float COORDINATE_MARGIN_TOP_DP = 20;
    public static final float COORDINATE_MARGIN_BOTTOM_DP = 20;

    /**
     * 坐标系X的刻度间隔
     */
    public static final float INTERVAL_X_DP = 45;

    /**
     * 边距
     */
    private float coordinateMarginRight;
    private float coordinateMarginLeft;

    private float coordinateMarginTop;
    private float coordinateMarginBottom;

    /**
     * 每个点之间的水平间距
     */
    private float spacingOfX;
    /**
     * 每单位数值对应的高度
     */
    private float spacingOfY;

    /**
     * 总共高度
     */
    private float mTotalHeight;

    /**
     * 总共宽度
     */
    private float mTotalWidth;

    /**
     * Set to the last index by setData and changed through setCurrentIndex; drawing in this view
     * does not read it.
     */
    private int currentIndex;

    /**
     * 显示数量
     */
    public static final int SHOW_NUM = 7;

    private Context mContext;

    /**
     * Pixel positions built by setData, one per item and in the same order, so onDraw can pair
     * points.get(i) with forcastGraphItems.get(i).
     */
    private ArrayList<PointF> points;
    private ArrayList<AqiChartItem>  forcastGraphItems;
    private AqiChartItem  maxEnergy;
    private AqiChartItem  minEnergy;

    public AQIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initParam();
    }

    public AQIChartView(Context context) {
        super(context);
        mContext = context;
        initParam();
    }

    private void initParam() {
        mTotalHeight = Utils.dip2px(mContext, TOTAL_Y_DP);
        coordinateMarginTop = Utils.dip2px(mContext, COORDINATE_MARGIN_TOP_DP);
        coordinateMarginLeft = Utils.dip2px(mContext, COORDINATE_MARGIN_LEFT_DP);
        coordinateMarginRight = Utils.dip2px(mContext, COORDINATE_MARGIN_RIGHT_DP);
        // Uses the full screen width, not the view width, so the gap depends only on the display:
        // a 1080px screen gives 1080 / 7 ≈ 154.3px.
        spacingOfX = (getResources().getDisplayMetrics().widthPixels / (float) SHOW_NUM);
        coordinateMarginBottom = Utils.dip2px(mContext, COORDINATE_MARGIN_BOTTOM_DP);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            // Nothing is drawn before setData or for an empty list.
            if (forcastGraphItems != null && forcastGraphItems.size() > 0) {
                //画x轴
                Paint paint = new Paint();
                //设置颜色
                paint.setColor(getResources().getColor(R.color.chartvaluelinecolor));
                //去锯齿
                paint.setAntiAlias(true);
                //设置画笔粗细
                paint.setStrokeWidth(1f);
                //要放大显示的字体大小根据sp2px函数来获取，可以供选择
                paint.setTextSize(Utils.sp2px(mContext, 16));
                float startX = 0;
                // The axis sits at marginTop + mTotalHeight, while the lowest plotted point is at
                // mTotalHeight - marginTop, so even the minimum stays 2 × marginTop above the
                // axis.
                float startY = coordinateMarginTop + mTotalHeight;
                // Spans the whole measured width, margins included.
                float stopX = mTotalWidth + coordinateMarginLeft + coordinateMarginRight;
                float stopy = mTotalHeight + coordinateMarginTop;
                canvas.drawLine(startX, startY, stopX, stopy, paint);
                for (int i = 0; i < forcastGraphItems.size(); i++) {
                    AqiChartItem item = forcastGraphItems.get(i);
                    PointF point = points.get(i);
                    paint.setStrokeWidth(1f);
                    paint.setColor(getResources().getColor(R.color.textlightgray));
                    // Each label starts 16sp left of its point, with its baseline 16sp below the
                    // axis.
                    canvas.drawText(item.getTime(), point.x - Utils.sp2px(mContext, 16), (mTotalHeight + coordinateMarginTop + Utils.sp2px(mContext, 16)), paint);
                }
                // The segment from point i to i+1 is drawn before circle i and circle i+1, so the
                // dots always cover the line ends.
                for (int i = 0; i < points.size(); i++) {
                    paint.setStrokeWidth(4f);
                    paint.setColor(getResources().getColor(R.color.forcastlinecolor));
                    PointF point = points.get(i);
                    if ( i+1 != points.size()) {
                        PointF point2 = points.get(i+1);
                        canvas.drawLine(point.x, point.y, point2.x, point2.y, paint);
                    }
                    paint.setColor(getResources().getColor(R.color.circlepoint));
                        canvas.drawCircle(point.x, point.y, Utils.sp2px(mContext, 5), paint);

                }

                return;
            }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs: the size comes only from the data-derived width and
        // the fixed height, and before setData the width is just the two margins.
        setMeasuredDimension((int) (mTotalWidth + coordinateMarginLeft + coordinateMarginRight), (int) (mTotalHeight + coordinateMarginTop + coordinateMarginBottom));
    }

    public void setData(ArrayList<AqiChartItem>  studyGraphItems) {
        this.forcastGraphItems = studyGraphItems;
        maxEnergy = findMaxPowers(studyGraphItems);
        minEnergy = findMinPowers(studyGraphItems);
        mTotalWidth = spacingOfX * (studyGraphItems.size() - 1);
        // When max and min are equal the scale is 0 and every point lands on one line, instead of
        // dividing by zero.
        if(maxEnergy.getValue()==minEnergy.getValue())
            spacingOfY = 0;
        else
            spacingOfY = (mTotalHeight - 2 * coordinateMarginTop) / (maxEnergy.getValue() - minEnergy.getValue());
        points = new ArrayList<>();
        for (int i = 0; i < studyGraphItems.size(); i++) {
            AqiChartItem item = studyGraphItems.get(i);
            float value = studyGraphItems.get(i).getValue();
            // Maps max to marginTop and min to mTotalHeight - marginTop. With 120px height, a 20px
            // margin and values 50 to 90, the scale is 80 / 40 = 2px per unit, so 70 lands at 120
            // - 20 - 20 × 2 = 60.
            float y = mTotalHeight - coordinateMarginTop - (value - minEnergy.getValue()) * spacingOfY;
            // The first point is marginLeft in from the left and the last is at marginLeft +
            // mTotalWidth.
            float x = spacingOfX * i + coordinateMarginLeft;
            PointF point = new PointF(x, y);
            points.add(point);
        }
        //默认选中最后一个记录
        currentIndex = studyGraphItems.size() - 1;
        // This only requests a redraw; a new width reaches onMeasure only on a later layout pass.
        invalidate();
    }

    private static AqiChartItem findMaxPowers(ArrayList<AqiChartItem> energys) {
        // Starting from a 0 placeholder, no value at or below 0 can win, and an empty list returns
        // the placeholder; ties keep the earlier item because the comparison is strict.
        AqiChartItem max = new AqiChartItem();
        max.setValue(0);
        for (int i = 0; i < energys.size(); i++) {
            if (energys.get(i).getValue() > max.getValue()) {
                max = energys.get(i);
            }
        }
        return max;
    }

    private  AqiChartItem findMinPowers(ArrayList<AqiChartItem> energys) {
        // Mirror of the max search with a 1000 placeholder: only values below 1000 replace it.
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

    public ArrayList<PointF> getPoints() {
        return points;
    }

    public ArrayList<AqiChartItem>  getStudyGraphItems() {
        return forcastGraphItems;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Scales a bitmap to exactly w × h with separate x and y factors and filtering; a 90×60 source
     * asked for 45×30 gets factors 0.5 and 0.5. A null source gives null.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        Bitmap BitmapOrg = bitmap;
        Bitmap resizedBitmap = null;
        if (bitmap != null) {
            int width = BitmapOrg.getWidth();
            int height = BitmapOrg.getHeight();
            int newWidth = w;
            int newHeight = h;
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, width,
                    height, matrix, true);
        }
        return resizedBitmap;
    }
}
