/*
 * Describes one threshold line: a constant level y or, while y keeps its Double.MAX_VALUE default,
 * a polyline through the itemList points.
 */
package org.achartengine;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public class WarningLine {
	 //阈值（Double.MAX_VALUE代表无效）
	 public double y=Double.MAX_VALUE;
	//颜色
	 public int lineColor=Color.RED;
	//标题（文字描述）
	 public String title;
	//变化阈值线的各点，相邻点之间采用直线连接
	 public ArrayList<PointF> itemList;
	 //默认非下限线
	 public boolean isLowerLine=false;
}
