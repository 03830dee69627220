/*
 * Converts dip and sp sizes to pixels by passing the value, with the context's display density or
 * scaled font density, to DensityUtils.
 */
package cc.alvavia.csairpub.common;

import android.content.Context;

import cc.alvavia.util.DensityUtils;

/**
 * 按设备的屏幕密度换算尺寸
 */
public class Utils {

	public static int dip2px(Context context, float dipValue) {
		return DensityUtils.dip2px(dipValue, context.getResources().getDisplayMetrics().density);
	}

	public static int sp2px(Context context, float spValue) {
		return DensityUtils.sp2px(spValue, context.getResources().getDisplayMetrics().scaledDensity);
	}
}
