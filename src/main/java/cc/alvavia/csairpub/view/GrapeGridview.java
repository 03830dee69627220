/*
 * A GridView subclass that keeps only the code and XML-inflation constructors and adds no
 * behaviour of its own.
 */
package cc.alvavia.csairpub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在布局中的网格视图
 */
public class GrapeGridview extends GridView {

	public GrapeGridview(Context context) {
		super(context);
	}

	public GrapeGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
