/*
 * Scales pixel, dp and sp sizes designed for a default screen to the current screen, and builds
 * Android layout parameters from the scaled values. Four static fields hold the current width,
 * height, density and scaled density. The static block loads them from CommonShare under four
 * keys, falling back to the CommonCookies defaults, and initSize or removeSize replace them in
 * memory and in storage together. Width-based sizes are multiplied by screen_width /
 * SCREEN_WIDTH_DEFAULT and height-based sizes by screen_height / SCREEN_HEIGHT_DEFAULT, after dp
 * or sp input is first turned into pixels with a default density. The layout builders send each
 * dimension through getWidth or getHeight and leave FILL and WRAP untouched.
 */
package cc.alvavia.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.alvavia.common.CommonCookies;
import cc.alvavia.common.CommonEnum;
import cc.alvavia.common.CommonShare;

/**
 * 屏幕 尺寸与密度 工具类
 * 
 */
public class DensityUtils {
    /**
     * Aliases for the enum values that the layout builders and getLayoutSize compare against;
     * under WIDTH the builders scale both dimensions by the width ratio, and under HEIGHT by the
     * height ratio.
     */
    public static final CommonEnum.LayoutParamsType WIDTH = CommonEnum.LayoutParamsType.width;
    public static final CommonEnum.LayoutParamsType HEIGHT = CommonEnum.LayoutParamsType.height;
    /**
     * These equal Android's ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2), so the
     * builders pass them through unscaled instead of treating them as sizes.
     */
    public static final int FILL = -1;
    public static final int WRAP = -2;

    /**
     * Unit selectors for the typedValue parameters; any other value falls to the default branch of
     * each switch and is handled like PX.
     */
    public static final int PX = 0;
    public static final int DP = 1;
    public static final int SP = 2;

    private static final int SCREEN_WIDTH_DEFAULT = CommonCookies.SCREEN_WIDTH_DEFAULT;// 屏幕 宽度-默认
    private static final int SCREEN_HEIGHT_DEFAULT = CommonCookies.SCREEN_HEIGHT_DEFAULT;// 屏幕 高度-默认
    private static final float DENSITY_DEFAULT = CommonCookies.DENSITY_DEFAULT;//屏幕 密度-默认
    private static final float SCALED_DENSITY_DEFAULT = CommonCookies.SCALED_DENSITY_DEFAULT;// 屏幕 缩放密度-默认

    /**
     * Storage keys shared by the static block, initSize and removeSize; renaming one leaves any
     * value already saved under the old name unread.
     */
    private static String screen_width_key = "SCREEN_WIDTH";// 屏幕宽度 本地、内存key
    private static String screen_height_key = "SCREEN_HEIGHT";//屏幕高度 本地、内存key
    private static String density_key = "DENSITY";//屏幕密度 本地、内存key
    private static String scaledDensity_key = "SCALED_DENSITY";//屏幕缩放密度 本地、内存key

    /**
     * Current values read by every conversion that takes no explicit density or root size; they
     * start from storage and change only through initSize and removeSize.
     */
    private static int screen_width;// 屏幕宽度, 可通过 initSize() 重新初始化
    private static int screen_height;// 屏幕高度, 可通过 initSize() 重新初始化
    private static float density;// 屏幕密度, 可通过 initSize() 重新初始化
    private static float scaled_density;// 屏幕缩放密度, 可通过 initSize() 重新初始化

    static {
        // Each field is loaded from CommonShare, with the matching default used when no value is
        // stored, for example after removeSize or before the first initSize.
        screen_width = SCREEN_WIDTH_DEFAULT;
        screen_width = CommonShare.getInstance().getIntValue(screen_width_key, SCREEN_WIDTH_DEFAULT);
        screen_height = SCREEN_HEIGHT_DEFAULT;
        screen_height = CommonShare.getInstance().getIntValue(screen_height_key, SCREEN_HEIGHT_DEFAULT);
        density = DENSITY_DEFAULT;
        density = CommonShare.getInstance().getFloatValue(density_key, DENSITY_DEFAULT);
        scaled_density = SCALED_DENSITY_DEFAULT;
        scaled_density = CommonShare.getInstance().getFloatValue(scaledDensity_key, SCALED_DENSITY_DEFAULT);
    }

    /**
     * 是否为 默认尺寸与密度
     * @return
     */
    public static boolean isDefaultScreen() {
        // Exact equality holds after removeSize because it assigns these very constants;
        // scaled_density is not compared, so a screen that differs only in font scale still counts
        // as default.
        return density == DENSITY_DEFAULT && screen_width == SCREEN_WIDTH_DEFAULT
                && screen_height == SCREEN_HEIGHT_DEFAULT;
    }

    /**
     * 像素 转成 设备独立像素
     *
     * @param pxValue 像素值
     * @param density 密度
     * @return
     */
    public static int px2dip(float pxValue, float density) {
        // Adding 0.5 before the int cast rounds positive results to nearest: px2dip(3, 2) gives
        // 1.5 + 0.5 = 2.0, so 2. For negative results the cast truncates toward zero, so -2.4 at
        // density 2 gives -0.7, then 0. A density of zero yields Infinity, which the cast clamps
        // to Integer.MAX_VALUE.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * Uses the stored density instead of a parameter, so results follow the last initSize or the
     * value loaded at class start.
     */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 设备独立像素 转成 像素
     *
     * @param dipValue 设备独立像素值
     * @param density  密度
     * @return
     */
    public static int dip2px(float dipValue, float density) {
        // dip2px(10, 1.5) gives 15 + 0.5 = 15.5, truncated to 15; the rounding rules match px2dip.
        return (int) (dipValue * density + 0.5f);
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * 像素 转成 缩放像素
     *
     * @param pxValue      像素值
     * @param scaledDensity 缩放密度
     * @return
     */
    public static int px2sp(float pxValue, float scaledDensity) {
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * Divides by scaled_density, the font-scale density, not by density.
     */
    public static int px2sp(float pxValue) {
        return (int) (pxValue / scaled_density + 0.5f);
    }

    /**
     * 缩放像素 转成 像素
     *
     * @param spValue      缩放像素
     * @param scaledDensity 缩放密度
     * @return
     */
    public static int sp2px(float spValue, float scaledDensity) {
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * scaled_density + 0.5f);
    }

    /**
     * 获取 文字尺寸
     *
     * @param textSize  设定的文字尺寸
     * @param typedValue 尺寸单位 为 {@link DensityUtils#PX}、{@link DensityUtils#DP}、 {@link DensityUtils#SP}
     * @return 文字尺寸（已除以当前缩放密度）
     */
    public static float getTextSize(int textSize, int typedValue) {
        // DP and SP input are both turned into pixels with SCALED_DENSITY_DEFAULT, so here the two
        // units give the same result; PX and any other code skip conversion.
        switch (typedValue) {
            case DensityUtils.DP:
                textSize = dip2px(textSize, SCALED_DENSITY_DEFAULT);
                break;
            case DensityUtils.SP:
                textSize = sp2px(textSize, SCALED_DENSITY_DEFAULT);
                break;
            default:
                break;
        }
        // The leading float cast makes the whole chain float arithmetic, so no step truncates.
        // Example: 20 PX on a screen 1.5 times the default width with scaled_density 3 gives 20 *
        // 1.5 / 3 = 10.0, the width-scaled pixel size divided by the current scaled density.
        return (float) textSize * screen_width / SCREEN_WIDTH_DEFAULT / scaled_density;
    }

    // 默认尺寸单位为 PX
    public static float getTextSize(int textSize) {
        return getTextSize(textSize, DensityUtils.PX);
    }

    /**
     *获取 文字尺寸-像素
     * 
     * @param textSize   设定的文字尺寸
     * @param typedValue 尺寸单位 为 {@link DensityUtils#PX}、 {@link DensityUtils#SP}
     * @return 文字尺寸-像素
     */
    public static float getTextSizePX(int textSize, int typedValue) {
        // Only SP is converted here; DP input reaches the default branch and is scaled as raw
        // pixels.
        switch (typedValue) {
        case DensityUtils.SP:
            textSize = sp2px(textSize, SCALED_DENSITY_DEFAULT);
            break;
        default:
            break;
        }
        // Same width scaling as getTextSize but without dividing by scaled_density, so the result
        // stays in pixels: 20 at 1.5 times the default width gives 30.0.
        return (float) textSize * screen_width / SCREEN_WIDTH_DEFAULT;
    }

    // 默认尺寸单位为 PX
    public static float getTextSizePX(int textSize) {
        return getTextSizePX(textSize, DensityUtils.PX);
    }

    /**
     * 获取弹性布局（Linear、Frame 等等） 尺寸, 支持像素(PX)、设备独立像素(DP)
     *
     * @param layoutSize      设定的布局尺寸
     * @param layoutParamsType 宽度/高度, 为 {@link DensityUtils#WIDTH }、{@link DensityUtils#HEIGHT }
     * @param typedValue       尺寸单位 为 {@link DensityUtils#PX}、{@link DensityUtils#DP}
     * @return 布局尺寸 （像素）
     */
    public static int getLayoutSize(int layoutSize, CommonEnum.LayoutParamsType layoutParamsType, int typedValue) {
        // Only the height type routes to getHeight; width, normal and any other value use
        // getWidth. A null layoutParamsType throws NullPointerException from equals, while the
        // layout builders accept null.
        return layoutParamsType.equals(CommonEnum.LayoutParamsType.height) ? getHeight(layoutSize, typedValue) :
                getWidth(layoutSize, typedValue);
    }

    // 默认尺寸单位为 PX
    public static int getLayoutSize(int layoutSize, CommonEnum.LayoutParamsType layoutParamsType) {
        return getLayoutSize(layoutSize, layoutParamsType, DensityUtils.PX);
    }

    // 默认按宽度计算
    public static int getLayoutSize(int layoutSize, int typedValue) {
        return getWidth(layoutSize, typedValue);
    }

    // 默认尺寸单位为 PX、宽度
    public static int getLayoutSize(int layoutSize) {
        return getWidth(layoutSize, DensityUtils.PX);
    }

    /**
     * 获取 设备宽度 适应宽度数据, 支持像素(PX)、设备独立像素(DP)
     *
     * @param rootSize    外部设置的 尺寸
     * @param size     设定的数值
     * @param typedValue 尺寸单位 为 {@link DensityUtils#PX}、{@link DensityUtils#DP}
     * @return 返回大小
     */
    public static int getWidth(int rootSize, int size, int typedValue) {
        // DP input is first turned into default-screen pixels with DENSITY_DEFAULT, so the ratio
        // below is always applied to pixels.
        switch (typedValue) {
            case DensityUtils.DP:
                size = dip2px(size, DENSITY_DEFAULT);
                break;
            default:
                break;
        }
        // Scales against a caller-supplied width instead of the screen: with rootSize half of
        // SCREEN_WIDTH_DEFAULT, size 100 becomes 50. The product is computed in float, and the
        // final cast truncates, so 101 at that ratio gives 50.5, then 50.
        return (int) (((float) size * rootSize / SCREEN_WIDTH_DEFAULT));
    }

    // 按当前屏幕宽度换算
    public static int getWidth(int size, int typedValue) {
        switch (typedValue) {
            case DensityUtils.DP:
                size = dip2px(size, DENSITY_DEFAULT);
                break;
            default:
                break;
        }
        // Same computation with the stored screen width: at 1.5 times the default width, 100 px
        // becomes 150, while 100 dp first becomes dip2px(100, DENSITY_DEFAULT) and is then
        // multiplied by 1.5.
        return (int) (((float) size * screen_width / SCREEN_WIDTH_DEFAULT));
    }

    // 默认尺寸单位为 PX
    public static int getWidth(int size) {
        return getWidth(size, DensityUtils.PX);
    }

    // 获取当前屏幕宽度
    public static int getWidth() {
        return screen_width;
    }

    /**
     * 获取 设备高度 适应高度数据, 支持像素(PX)、设备独立像素(DP)
     *
     * @param rootSize    外部设置的 尺寸
     * @param size     设定的数值
     * @param typedValue 尺寸单位 为 {@link DensityUtils#PX}、{@link DensityUtils#DP}
     * @return 返回大小
     */
    public static int getHeight(int rootSize, int size, int typedValue) {
        switch (typedValue) {
            case DensityUtils.DP:
                size = dip2px(size, DENSITY_DEFAULT);
                break;
            default:
                break;
        }
        // Height counterpart of getWidth(rootSize, size, typedValue), dividing by
        // SCREEN_HEIGHT_DEFAULT instead of the default width.
        return (int) (((float) size * rootSize / SCREEN_HEIGHT_DEFAULT));
    }

    // 按当前屏幕高度换算
    public static int getHeight(int size, int typedValue) {
        switch (typedValue) {
            case DensityUtils.DP:
                size = dip2px(size, DENSITY_DEFAULT);
                break;
            default:
                break;
        }
        // Uses the stored height, so vertical sizes follow the height ratio, which differs from
        // the width ratio whenever the screen's aspect ratio differs from the default one.
        return (int) (((float) size * screen_height / SCREEN_HEIGHT_DEFAULT));
    }

    // 默认尺寸单位为 PX
    public static int getHeight(int size) {
        return getHeight(size, DensityUtils.PX);
    }

    // 获取当前屏幕高度
    public static int getHeight() {
        return screen_height;
    }

    /**
     * 创建 LinearLayout.LayoutParams
     *
     * @param width      设定的宽度
     * @param height     设定的高度
     * @param weight     宽高比例大小，匹配权重
     * @param typedValue 尺寸单位 为{@link DensityUtils#PX}、 {@link DensityUtils#DP}
     * @return
     */
    public static LinearLayout.LayoutParams getLinearLayoutParams(int width, int height, float weight, int typedValue
            , CommonEnum.LayoutParamsType layoutParamsType) {

        // null and normal scale the width by the width ratio and the height by the height ratio,
        // which can stretch shapes on a screen of another aspect ratio; width and height scale
        // both dimensions by one ratio, keeping the designed proportions. A type matching none of
        // the three branches leaves both values as given.
        if (layoutParamsType == null || layoutParamsType.equals(CommonEnum.LayoutParamsType.normal)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width :
                    getWidth(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getHeight(height, typedValue);
        } else if (layoutParamsType.equals(CommonEnum.LayoutParamsType.width)) {
            // Under width the height also goes through getWidth, so a 100 x 100 square stays
            // square at 150 x 150 on a screen 1.5 times the default width.
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width :
                    getWidth(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getWidth(height, typedValue);
        } else if (layoutParamsType.equals(CommonEnum.LayoutParamsType.height)) {
            // Under height the width also goes through getHeight, so both sides follow the height
            // ratio.
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width :
                    getHeight(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getHeight(height, typedValue);
        }

        // A weight of 0 or below picks the two-argument constructor, so no weight is set.
        return weight > 0 ? new LinearLayout.LayoutParams(width, height, weight) :
                new LinearLayout.LayoutParams(width, height);
    }

    // 创建 LinearLayout.LayoutParams, 默认尺寸类型为 PX， 宽度/高度属性为 normal
    public static LinearLayout.LayoutParams getLinearLayoutParams(int width, int height) {
        // Zero weight and a null type give per-axis scaling with no weight.
        return getLinearLayoutParams(width, height, 0, DensityUtils.PX, null);
    }
    public static LinearLayout.LayoutParams getLinearLayoutParams(int width, int height
            , CommonEnum.LayoutParamsType layoutParamsType) {
        return getLinearLayoutParams(width, height, 0, DensityUtils.PX, layoutParamsType);
    }
    public static LinearLayout.LayoutParams getLinearLayoutParams(int width, int height
            , CommonEnum.LayoutParamsType layoutParamsType, int typedValue) {
        return getLinearLayoutParams(width, height, 0, typedValue, layoutParamsType);
    }

    /**
     * An int third argument resolves to this overload, not the float weight one:
     * getLinearLayoutParams(100, 100, 1) means DP units and no weight, while 1f as the third
     * argument sets a weight of 1.
     */
    public static LinearLayout.LayoutParams getLinearLayoutParams(int width, int height, int typedValue) {
        return getLinearLayoutParams(width, height, 0, typedValue, null);
    }

    // 创建 LinearLayout.LayoutParams, 默认宽度/高度属性为 normal
    public static LinearLayout.LayoutParams getLinearLayoutParams(int width, int height, float weight) {
        return getLinearLayoutParams(width, height, weight, DensityUtils.PX, null);
    }

    public static LinearLayout.LayoutParams getLinearLayoutParams(int width, int height, float weight, int typedValue) {
        return getLinearLayoutParams(width, height, weight, typedValue, null);
    }

    /**
     * 创建 RelativeLayout.LayoutParams
     *
     * @param width      设定的宽度
     * @param height     设定的高度
     * @param typedValue 尺寸单位 为 {@link DensityUtils#PX}、{@link DensityUtils#DP}
     * @return
     */
    public static RelativeLayout.LayoutParams getRelativeLayoutParams(int width, int height, int typedValue,
                                                                      CommonEnum.LayoutParamsType layoutParamsType) {

        // Same three scaling modes as getLinearLayoutParams; only the two sizes reach the
        // RelativeLayout constructor.
        if (layoutParamsType == null || layoutParamsType.equals(CommonEnum.LayoutParamsType.normal)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width :
                    getWidth(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getHeight(height, typedValue);
        } else if (layoutParamsType.equals(CommonEnum.LayoutParamsType.width)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width :
                    getWidth(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getWidth(height, typedValue);
        } else if (layoutParamsType.equals(CommonEnum.LayoutParamsType.height)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width
                    : getHeight(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getHeight(height, typedValue);
        }
        return new RelativeLayout.LayoutParams(width, height);
    }

    // 创建 RelativeLayout.LayoutParams, 默认尺寸类型为 PX
    public static RelativeLayout.LayoutParams getRelativeLayoutParams(int width, int height) {
        return getRelativeLayoutParams(width, height, DensityUtils.PX, null);
    }
    public static RelativeLayout.LayoutParams getRelativeLayoutParams(int width, int height
            , CommonEnum.LayoutParamsType layoutParamsType) {
        return getRelativeLayoutParams(width, height, DensityUtils.PX, layoutParamsType);
    }

    public static RelativeLayout.LayoutParams getRelativeLayoutParams(int width, int height, int typedValue) {
        return getRelativeLayoutParams(width, height, typedValue, null);
    }

    /**
     * 创建 FrameLayout.LayoutParams
     *
     * @param width      设定的宽度
     * @param height     设定的高度
     * @param gravity    排列
     * @param typedValue 尺寸单位 为 {@link DensityUtils#PX}、{@link DensityUtils#DP}
     * @return
     */
    public static FrameLayout.LayoutParams getFrameLayoutParams(int width, int height, int gravity, int typedValue,
                                                                CommonEnum.LayoutParamsType layoutParamsType) {
        
        // Same three scaling modes as the other builders, applied before gravity is considered.
        if (layoutParamsType == null || layoutParamsType.equals(CommonEnum.LayoutParamsType.normal)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width :
                    getWidth(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getHeight(height, typedValue);
        } else if (layoutParamsType.equals(CommonEnum.LayoutParamsType.width)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width :
                    getWidth(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getWidth(height, typedValue);
        } else if (layoutParamsType.equals(CommonEnum.LayoutParamsType.height)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width
                    : getHeight(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getHeight(height, typedValue);
        }

        // Gravity 0 or below picks the two-argument constructor, so only positive gravity values
        // are applied.
        return gravity > 0 ? new FrameLayout.LayoutParams(width, height, gravity) :
                new FrameLayout.LayoutParams(width, height);
    }

    // 创建 FrameLayout.LayoutParams, 默认尺寸类型为 PX
    public static FrameLayout.LayoutParams getFrameLayoutParams(int width, int height) {
        return getFrameLayoutParams(width, height, 0, DensityUtils.PX, null);
    }
    public static FrameLayout.LayoutParams getFrameLayoutParams(int width, int height
            , CommonEnum.LayoutParamsType layoutParamsType) {
        return getFrameLayoutParams(width, height, 0, DensityUtils.PX, layoutParamsType);
    }
    public static FrameLayout.LayoutParams getFrameLayoutParams(int width, int height
            , int typedValue, CommonEnum.LayoutParamsType layoutParamsType) {
        return getFrameLayoutParams(width, height, 0, typedValue, layoutParamsType);
    }

    public static FrameLayout.LayoutParams getFrameLayoutParams(int width, int height, int typedValue) {
        return getFrameLayoutParams(width, height, 0, typedValue, null);
    }
    // 指定尺寸类型与排列
    public static FrameLayout.LayoutParams getFrameLayoutParams(int width, int height, int TypedValue, int gravity) {
        return getFrameLayoutParams(width, height, gravity, TypedValue, null);
    }

    /**
     * 创建 ViewGroup.LayoutParams
     *
     * @param width      设定的宽度
     * @param height     设定的高度
     * @param typedValue 尺寸单位 为 {@link DensityUtils#PX}、{@link DensityUtils#DP}
     * @return
     */
    public static ViewGroup.LayoutParams getViewGroupParams(int width, int height, int typedValue,
                                                            CommonEnum.LayoutParamsType layoutParamsType) {

        // Same scaling rules, producing a plain ViewGroup.LayoutParams that carries only width and
        // height.
        if (layoutParamsType == null || layoutParamsType.equals(CommonEnum.LayoutParamsType.normal)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width
                    : getWidth(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getHeight(height, typedValue);
        } else if (layoutParamsType.equals(CommonEnum.LayoutParamsType.width)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width
                    : getWidth(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getWidth(height, typedValue);
        } else if (layoutParamsType.equals(CommonEnum.LayoutParamsType.height)) {
            width = width == DensityUtils.FILL || width == DensityUtils.WRAP ? width
                    : getHeight(width, typedValue);
            height = height == DensityUtils.FILL || height == DensityUtils.WRAP ?
                    height : getHeight(height, typedValue);
        }

        return new ViewGroup.LayoutParams(width, height);
    }

    // 创建 ViewGroup.LayoutParams, 默认尺寸类型为 PX
    public static ViewGroup.LayoutParams getViewGroupParams(int width, int height) {
        return getViewGroupParams(width, height, DensityUtils.PX, null);
    }
    public static ViewGroup.LayoutParams getViewGroupParams(int width, int height, int typedValue) {
        return getViewGroupParams(width, height, typedValue, null);
    }


    /**
     * 重新设置 手机尺寸与密度, 并保存到本地
     *
     * @param width
     * @param height
     * @param density       密度
     * @param scaledDensity 缩放密度
     */
    public static void initSize(int width, int height, float density, float scaledDensity) {
        // Fields are set before storage is written, so conversions in this process use the new
        // values at once, and the static block reads the stored ones the next time the class is
        // loaded; each later call overwrites both.
        DensityUtils.screen_width = width;
        DensityUtils.screen_height = height;
        DensityUtils.density = density;
        DensityUtils.scaled_density = scaledDensity;

        CommonShare.getInstance().setIntValue(screen_width_key, width);
        CommonShare.getInstance().setIntValue(screen_height_key, height);
        CommonShare.getInstance().setFloatValue(density_key, DensityUtils.density);
        CommonShare.getInstance().setFloatValue(scaledDensity_key, scaledDensity);

        System.out.println(screen_width);
        System.out.println(screen_height);
        System.out.println(density);
        System.out.println(scaled_density);
    }

    /**
     * 重置 手机尺寸与密度
     */
    public static void removeSize() {
        // Restores the defaults in memory and removes the stored keys, so the static block also
        // falls back to the defaults on the next load and isDefaultScreen then returns true.
        DensityUtils.screen_width = SCREEN_WIDTH_DEFAULT;
        DensityUtils.screen_height = SCREEN_HEIGHT_DEFAULT;
        DensityUtils.density = DENSITY_DEFAULT;
        DensityUtils.scaled_density = SCALED_DENSITY_DEFAULT;

        CommonShare.getInstance().remove(screen_width_key);
        CommonShare.getInstance().remove(screen_height_key);
        CommonShare.getInstance().remove(density_key);
        CommonShare.getInstance().remove(scaledDensity_key);

    }

    /**
     * Prints the four conversions of the value 1 using the current stored densities.
     */
    public static void main(String[] args) {

        System.out.println("px2dip:" + px2dip(1));
        System.out.println("dip2px:" + dip2px(1));
        System.out.println("sp2px:" + sp2px(1));
        System.out.println("px2sp:" + px2sp(1));
    }

    
    /**
     * Reads the density from the context's current DisplayMetrics, ignoring the stored fields and
     * initSize; a null context throws NullPointerException.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Uses scaledDensity, which follows the user's font size setting, instead of density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Same rounding as dip2px(float): the value times the density plus 0.5, then truncated by the
     * cast.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
