/*
 * Tab bar: a RadioGroup child holds the tabs and a TextView child acts as a sliding marker. Every
 * layout pass finds both children and takes over the group's checked-change callback. When a
 * button is checked, check() slides the TextView from the previous button's left edge to the new
 * one, copies the button's text onto it and picks a background from the TextView's comma-separated
 * tag. Only after that does it forward the event to the listener set on this layout; currleft
 * carries the slide's start point from one check to the next.
 */
package cc.alvavia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.alvavia.util.AnimationUtils;
import cc.alvavia.util.ImageUtils;
import cc.alvavia.util.StringUtils;

/**
 * <p>tabs-bar<p>
 */
@SuppressLint("DrawAllocation")
public class SlidRadioGroupLayout extends RelativeLayout 
{
    private RadioGroup  radioGroup;
    private TextView    textView;
    /**
     * Outside listener, called only after the marker is updated; register through this layout,
     * because onLayout always takes the group's own listener slot.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * 当前滑块距离屏幕左边的距离.
     */
    private float currleft = 0;
    
    /**
     * TextView默认背景(首次布局时的背景).
     */
    private Drawable defaultTextViewBg;

    public SlidRadioGroupLayout(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }
    public SlidRadioGroupLayout(Context context) 
    {
        super(context);
    }
    
    /**
     * Returns the first RadioGroup child, or falls back to the one onLayout cached when no child
     * matches.
     */
    public RadioGroup getRadioGroup()
    {
        RadioGroup radioGroup = null;
        
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View v = getChildAt(i);
            if (v != null && (v instanceof RadioGroup)) {
               radioGroup = (RadioGroup) v;
               return radioGroup;
            }
        }
        return this.radioGroup;
    }
    
    public TextView getTextView()
    {
        TextView textView = null;
        
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View v = getChildAt(i);
            if (v != null && (v instanceof TextView)) {
            	textView = (TextView) v;
                return textView;
            }
        }
        
        return this.textView;
    }
    
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener)
    {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }
    
    /**
     * 获取布局中的TextView(滚动块)和RadioGroup.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // textView is null only before the first layout, so the background captured below is the
        // inflated one and never one that check() set later.
        boolean firstLayout = textView == null;
        int count = getChildCount();
        for (int i = 0; i < count; ++i) 
        {
            View v = this.getChildAt(i);
            if (v instanceof RadioGroup) 
            {
                radioGroup = (RadioGroup) v;
            } 
            else if (v instanceof TextView) 
            {
                textView = (TextView) v;
            }
        }
        
        if (firstLayout) {
            defaultTextViewBg = textView.getBackground();
        }
        
        // Registered again on every layout pass, replacing any listener set directly on the group.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
        {
            public void onCheckedChanged(RadioGroup group, int checkedId) 
            {
                check(group, checkedId);
            }
        });
    }

    /**
     * 当用户点击RadioGroup中的按钮时触发该处理函数.
     */
    private void check(RadioGroup group, int checkedId) 
    {
        // The slide runs from the previous button's left to this one's; with buttons at 0, 120 and
        // 240, moving from the first to the third animates 0 to 240.
        RadioButton radioButton = (RadioButton) group
                .findViewById(checkedId);
        // 根据选中的RadioButton的位置，获取相应的偏移量
        Animation mAnimation = AnimationUtils.getTranslateAnimation(
                currleft, radioButton.getLeft(), 0, 0);
        // 动画结束后停留在终点位置
        mAnimation.setFillAfter(true);
        mAnimation.setDuration(200);
        // Saved after the animation is built, so the next check starts from this button.
        currleft = radioButton.getLeft();
        textView.setText(radioButton.getText());
        // Stays 0 if no child carries checkedId, which then selects the first tag entry.
        int index = 0;//选中按钮在radioGroup中的位置;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            int idRadioGroup = radioGroup.getChildAt(i).getId();    
            if (checkedId == idRadioGroup) {
                index = i;
            }
               
        }
        // tag中以逗号分隔各按钮对应的背景图片名
        String[] colorStrs = textView.getTag() != null
                ? textView.getTag().toString().split(",")
                : new String[0];
        // Example: tag "a,,c" with index 2 uses image c; index 1 finds an empty entry and keeps
        // the current background; index 3 or more, or a null tag, restores the first-layout
        // background.
        if (index < colorStrs.length) {
               if (StringUtils.isNotEmpty(colorStrs[index])) {
                   textView.setBackgroundResource(ImageUtils.getImage(colorStrs[index]));
               } 
        }else {
               textView.setBackgroundDrawable(defaultTextViewBg);
        }
        // 按钮滑动的动画效果
        textView.startAnimation(mAnimation);
        // Forwarded last, so the listener already sees the marker's new text and background.
        if (this.mOnCheckedChangeListener != null) {
              this.mOnCheckedChangeListener.onCheckedChanged(group, checkedId);
        }
    } 
}
