/*
 * Draws a badge image showing the selected item's value, centred on a horizontal position supplied
 * from outside. setData stores the list, builds one pixel point per item, loads and scales the
 * badge, and selects the last item. AqiHorizontalScrollView then reads this view's spacing,
 * margins and points; on each scroll it sets the current index and scrollNow and invalidates.
 * onDraw reads only currentIndex and scrollNow, so the badge slides smoothly while the value
 * changes in steps. The size formula matches AQIChartView, so for the same list both views measure
 * the same.
 */
package cc.alvavia.csairpub.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.common.Utils;
import cc.alvavia.csairpub.vo.AqiChartItem;
import cc.alvavia.util.StringUtils;

import java.util.ArrayList;

public class AQIValueChartView extends View {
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
     * Index into studyGraphItems of the value shown; setData sets it to the last item and the
     * scroll container rewrites it.
     */
    private int currentIndex;
    /**
     * 当前选中的值
     */
    private String oldcurrentValue;
    /**
     * 显示数量
     */
    public static final int SHOW_NUM = 7;

    private Context mContext;

    private ArrayList<PointF> points;
    private ArrayList<AqiChartItem>  studyGraphItems;
    private AqiChartItem  maxEnergy;
    /**
     * Stored and returned for callers; drawing uses scrollNow instead.
     */
    private float scrollToX;
    /**
     * Horizontal centre of the badge in this view's pixels, set from outside; it stays 0 until a
     * caller sets it.
     */
    private float scrollNow;
    /**
     * Badge scaled to 45 × 30 dp; it is created only in setData.
     */
    private Bitmap mLevelShowImage;


    public AQIValueChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initParam();
    }

    public AQIValueChartView(Context context) {
        super(context);
        mContext = context;
        initParam();
    }

    private void initParam() {
        mTotalHeight = Utils.dip2px(mContext, TOTAL_Y_DP);
        coordinateMarginTop = Utils.dip2px(mContext, COORDINATE_MARGIN_TOP_DP);
        coordinateMarginLeft = Utils.dip2px(mContext, COORDINATE_MARGIN_LEFT_DP);
        coordinateMarginRight = Utils.dip2px(mContext, COORDINATE_MARGIN_RIGHT_DP);
        // Same one-seventh-of-screen gap as AQIChartView, so for the same list the points here
        // line up with that chart's points.
        spacingOfX = (getResources().getDisplayMetrics().widthPixels / (float) SHOW_NUM);
        coordinateMarginBottom = Utils.dip2px(mContext, COORDINATE_MARGIN_BOTTOM_DP);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            Paint paint = new Paint();
            //去锯齿
            paint.setAntiAlias(true);
            //设置画笔粗细
            paint.setStrokeWidth(1f);
            //设置颜色
            paint.setColor(getResources().getColor(R.color.white));
            //要放大显示的字体大小根据sp2px函数来获取，可以供选择
            paint.setTextSize(Utils.sp2px(mContext, 16));
            //设置对齐方式
            paint.setTextAlign(Paint.Align.CENTER);
            if (studyGraphItems !=null && studyGraphItems.size()>0) {
                // Scanning for the index, rather than calling get(currentIndex), means an index
                // outside the list picks nothing and the last value picked stays on screen.
                for (int i = 0; i < studyGraphItems.size(); i++) {
                    if(i==currentIndex){
                        oldcurrentValue = String.valueOf(studyGraphItems.get(i).getValue());
                    }
                }
            }
        // A value is only ever stored after setData, which also creates the badge, so this check
        // keeps the bitmap from being drawn before it exists. The badge's bottom edge sits at
        // mTotalHeight + marginTop, the same height as AQIChartView's axis.
        if (StringUtils.isNotEmpty(oldcurrentValue)) {
                // 图片水平居中于当前滚动位置
                canvas.drawBitmap(mLevelShowImage, scrollNow - mLevelShowImage.getWidth() / 2,
                        mTotalHeight + coordinateMarginTop - mLevelShowImage.getHeight(), paint);
                // CENTER alignment centres the text on scrollNow; its baseline sits 3dp below the
                // badge's vertical middle.
                canvas.drawText(subZeroAndDot(oldcurrentValue), scrollNow,
                        mTotalHeight + coordinateMarginTop - mLevelShowImage.getHeight() / 2+Utils.dip2px(mContext,3), paint);
            }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (mTotalWidth + coordinateMarginLeft + coordinateMarginRight), (int) (mTotalHeight + coordinateMarginTop + coordinateMarginBottom));
    }

    public void setData(ArrayList<AqiChartItem>  sgis) {
        this.studyGraphItems = sgis;
        maxEnergy = findMaxPowers(sgis);
        // Same width as AQIChartView: 7 items on a 1080px screen give 6 × 154.29 ≈ 925.7px, and
        // with 90px margins onMeasure reports 1105px.
        mTotalWidth = spacingOfX * (sgis.size() - 1);
        // Here the scale runs from 0, not from the minimum, so spacingOfY = mTotalHeight / max; a
        // max of 0 leaves the scale at 0.
        if (maxEnergy.getValue() == 0)
            spacingOfY = 0;
        else
            spacingOfY = (mTotalHeight) / maxEnergy.getValue();
        points = new ArrayList<>();
        for (int i = 0; i < sgis.size(); i++) {
            AqiChartItem item = sgis.get(i);
            float value = sgis.get(i).getValue();
            // With 120px height, a 20px top margin and a max of 60, the scale is 2, so 60 lands at
            // y = 20 and 30 at 140 - 60 = 80. These points are not drawn here; callers read them.
            float y = mTotalHeight + coordinateMarginTop - spacingOfY * value;
            float x = spacingOfX * i + coordinateMarginLeft;
            PointF point = new PointF(x, y);
            points.add(point);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.study_graph_level_show);
        // The drawable is decoded and scaled again on every setData call.
        mLevelShowImage = resizeBitmap(bitmap, Utils.dip2px(mContext, 45), Utils.dip2px(mContext, 30));
        //默认选中最后一个记录
        currentIndex = sgis.size() - 1;
        invalidate();
    }



    /**
     * 获取数值最大的记录
     *
     * @param energys 记录列表
     * @return 数值最大的记录
     */
    private static AqiChartItem findMaxPowers(ArrayList<AqiChartItem> energys) {
        // Starts from a 0 placeholder, so an empty list, or one with no value above 0, returns the
        // placeholder; ties keep the first item.
        AqiChartItem max = new AqiChartItem();
        max.setValue(0);
        for (int i = 0; i < energys.size(); i++) {
            if (energys.get(i).getValue()  > max.getValue() ) {
                max = energys.get(i);
            }
        }
        return max;
    }
    /**
     * Same scaling as AQIChartView.resizeBitmap: exact w × h with filtering, and a null source
     * gives null.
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


    public float getSpacingOfX() {
        return spacingOfX;
    }

    public ArrayList<PointF> getPoints() {
        return points;
    }

    public ArrayList<AqiChartItem>  getStudyGraphItems() {
        return studyGraphItems;
    }


    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }



    public float getCoordinateMarginLeft() {
        return coordinateMarginLeft;
    }

    /**
     * Changing a margin after setData does not move the points already built; it only changes what
     * the scroll container reads on its next scrollToLast.
     */
    public void setCoordinateMarginLeft(float coordinateMarginLeft) {
        this.coordinateMarginLeft = coordinateMarginLeft;
    }

    public float getCoordinateMarginRight() {
        return coordinateMarginRight;
    }

    public void setCoordinateMarginRight(float coordinateMarginRight) {
        this.coordinateMarginRight = coordinateMarginRight;
    }
    public void setScrollToX(float scrollToX) {
        this.scrollToX = scrollToX;
    }
    public float getScrollToX() {
        return scrollToX;
    }
    public float getScrollNow() {
        return scrollNow;
    }
    public void setScrollNow(float scrollNow) {
        this.scrollNow = scrollNow;
    }

    /**
     * Same trimming as AQIMaxMinView.subZeroAndDot, with an extra isNotEmpty check before
     * trimming: "75.0" becomes "75".
     */
    public static String subZeroAndDot(String s) {
        if (StringUtils.isNotEmpty(s) && s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", ""); // 去掉多余的0
            s = s.replaceAll("[.]$", ""); // 如最后一位是.则去掉
        }
        return s;
    }
}
