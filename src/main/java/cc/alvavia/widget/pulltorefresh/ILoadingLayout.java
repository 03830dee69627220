package cc.alvavia.widget.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 定义接口刷新的加载布局的行为。
 * 
 * 抽象的方法是所有的模式。一些方法只得到使用
 * {@link PullToRefreshBase}包含在布局。
 */
public interface ILoadingLayout {
    /**
     * Set the Typeface to be used for all of the Text Views in this Loading
     * Layout
     * 
     * @param tf
     *            - Typeface to be used
     */
    public void setTextTypeface(Typeface tf);

    /**
     * 设置最后更新的标签文本
     * 
     * @param label
     *            -用于最后更新的标签文本
     */
    public void setLastUpdatedLabel(CharSequence label);

    /**
     * 设置拉动标签文本
     * 
     * @param label
     *            -用于拉动标签文本
     */
    public void setPullLabel(CharSequence label);

    /**
     * 设置释放标签文本
     * 
     * @param label
     *            -用于释放的标签文本
     */
    public void setReleaseLabel(CharSequence label);

    /**
     * 设置刷新标签
     * 
     * @param label
     *            -用于当刷新的标签文本
     */
    public void setRefreshingLabel(CharSequence label);

    /**
     * 设置加载可绘制。通常每个单位是不同的,所以这也是
     * 用于根据单位设置不同的绘图
     * 
     * @param drawable
     *            - 绘图元素用于显示
     */
    public void setLoadingDrawable(Drawable drawable);
}
