/*
 * Centres measured text bounds in a rectangle. For example, an area centred at (100,50) with
 * bounds left 2, width 40, top -20 and bottom 4 gives x = 100-20-2 = 78 and baseline y = 50+8 =
 * 58.
 */
package cc.alvavia.util;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 绘图计算工具
 */
public class OperateUtil {

	/**
	 * 文字在区域内居中时的绘制位置：x 为起点，y 为基线
	 */
	public static Point getTextPosInRect(Rect area, Rect textBounds) {
		return new Point(area.centerX() - textBounds.width() / 2 - textBounds.left,
				area.centerY() - (textBounds.top + textBounds.bottom) / 2);
	}
}
