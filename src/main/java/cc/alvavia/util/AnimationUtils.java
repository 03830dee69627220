/*
 * Builds Android view animations. Factory methods return scale, translate, rotate and fade
 * combinations, and three routines drive a fan of TextView children. startAnimationsOut centers
 * every child on an anchor, shoots each along an arc and shifts its layout so it stays there.
 * startAnimationsIn slides the children back by the same offsets and hides them.
 * startAnimationsClick enlarges the tapped child, shrinks the rest and hides them all. In and Out
 * need matching startAngle, totalAngle and radius.
 */
package cc.alvavia.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AnimationUtils {
	
	public static AnimationSet getTranslateScaleAnimation(float fromX, float toX, float fromY, float toY, 
			float fromXDelta,float toXDelta,float fromYDelta,float toYDelta) {
		// Passing true makes every child animation share the set's interpolator. The scale pivots
		// on the top-left corner, while the translate deltas are fractions of the view's own size,
		// so 1.0 moves it one full width or height.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY);
		animationSet.addAnimation(scaleAnimation);
		TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,fromXDelta, 
				TranslateAnimation.RELATIVE_TO_SELF, toXDelta, TranslateAnimation.RELATIVE_TO_SELF, fromYDelta, 
				TranslateAnimation.RELATIVE_TO_SELF, toYDelta); 
		animationSet.addAnimation(translateAnimation);
		return animationSet;
	}
	
	public static TranslateAnimation getTranslateAnimation(float fromXDelta,float toXDelta,float fromYDelta,float toYDelta){
		// These deltas are absolute pixels, unlike the self-relative form above.
		TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		return translateAnimation;
	}
	
	public static AnimationSet getTranslateRotateAnimation(float fromXDelta,float toXDelta,float fromYDelta,float toYDelta,
			float fromDegrees,float toDegrees){
		AnimationSet animationSet = new AnimationSet(true);
		// The rotation turns about the view's center (0.5, 0.5 of its own size); the translation
		// uses pixels.
		RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
				TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
		TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(translateAnimation);
		return animationSet;
	}
	
	public static AnimationSet getRotateAlphaAnimation(float fromDegrees,float toDegrees,float fromAlpha,float toAlpha){
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		animationSet.addAnimation(rotateAnimation);
		animationSet.addAnimation(alphaAnimation);
		return animationSet;
	}
	
	public static AnimationSet getScaleAlphaAnimation(float fromX, float toX, float fromY, float toY, float pivotX,float pivotY,
			float fromAlpha,float toAlpha) {
		AnimationSet animationSet = new AnimationSet(true);
		// pivotX and pivotY are fractions of the view's size, so 0.5 and 0.5 scale from the
		// center.
		ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX,
				Animation.RELATIVE_TO_SELF, pivotY);
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		return animationSet;
	}
	
	public static Animation getRotateAnimation(float fromDegrees,float toDegrees,int durationMillis){
		Animation rotate = new RotateAnimation(fromDegrees, toDegrees,
		Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(durationMillis);
		// Keeps the final angle after the animation ends instead of snapping back.
		rotate.setFillAfter(true);
		return rotate;
	}
	
	
		public static void startAnimationsClick(ViewGroup viewgroup, View view,int durationMillis) {
			int childCount = viewgroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				// Every child must be a TextView or this cast throws.
				final TextView inoutimagebutton = (TextView) viewgroup.getChildAt(i);
				AnimationSet animationSet = new AnimationSet(true);
				ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1,0,Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				// The tapped child grows to twice its size while the others shrink to nothing; all
				// of them fade out together.
				if(inoutimagebutton==view){
					scaleAnimation = new ScaleAnimation(1, 2, 1,2,Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
				}
				AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0); 
				animationSet.addAnimation(scaleAnimation);
				animationSet.addAnimation(alphaAnimation); 
				animationSet.setDuration(durationMillis);
				animationSet.setFillAfter(false);
				animationSet.setAnimationListener(new AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}
					public void onAnimationRepeat(Animation animation) {
					}
					public void onAnimationEnd(Animation animation) {
						// fillAfter is false, so the transform is dropped at the end; hiding the
						// view keeps it from reappearing at full size.
						inoutimagebutton.setVisibility(View.INVISIBLE);
					}
				});
				inoutimagebutton.startAnimation(animationSet);
			}
		}
		
     public static void startAnimationsIn(ViewGroup viewgroup,int durationMillis,float startAngle,float totalAngle,float radius) { 
		int childCount = viewgroup.getChildCount();
		// Needs at least two children: with one, the integer division in the start offset below
		// divides by zero and throws. For example, totalAngle 90 over 4 children puts 30 degrees
		// between neighbors.
		float angle = totalAngle / (childCount - 1);  
		for (int i = 0; i < childCount; i++) {
			final TextView inoutimagebutton = (TextView) viewgroup.getChildAt(i);
			// With radius 100 and startAngle 0, child 1 sits at 30 degrees: cos gives about 86.6
			// px across and sin gives 50 px down, since screen y grows downward.
			final float marginLeft = (float) (radius * Math.cos((i * angle + startAngle) * Math.PI / 180));
			final float marginTop = (float) (radius * Math.sin((i * angle + startAngle) * Math.PI / 180));
			// Moves each child back by the negative of the offset Out applied, returning it to the
			// anchor before it is hidden.
			Animation animation = new TranslateAnimation(0, -marginLeft, 0,-marginTop);
			
			animation.setFillAfter(false);
			animation.setDuration(durationMillis);
			// Integer math staggers the starts: with 4 children the offsets are 0, 33, 66 and 100
			// ms.
			animation.setStartOffset((i * 100) / (viewgroup.getChildCount() - 1));
			// Tension 2 overshoots more than the default interpolator used by startAnimationsOut.
			animation.setInterpolator(new OvershootInterpolator(2F));
			animation.setAnimationListener(new AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}
				public void onAnimationRepeat(Animation animation) {
				}
				public void onAnimationEnd(Animation animation) {
					inoutimagebutton.setVisibility(View.INVISIBLE);
				}
			});
			inoutimagebutton.startAnimation(animation);
		}
	}
     
		public static void startAnimationsOut(ViewGroup viewgroup, View view,int durationMillis, float startAngle, 
				float totalAngle,float radius) {
			int childCount = viewgroup.getChildCount();
			float angle = totalAngle / (childCount - 1); //每个子按钮弹出角度增量
			for (int i = 0; i < childCount; i++) { 
				final TextView inoutimagebutton = (TextView) viewgroup.getChildAt(i);
				// Children must use RelativeLayout params; these margins put each child's center
				// on the anchor's center.
				RelativeLayout.LayoutParams itemParam = (RelativeLayout.LayoutParams) inoutimagebutton.getLayoutParams();
				itemParam.leftMargin = view.getLeft() + (view.getWidth() / 2 - inoutimagebutton.getWidth() / 2);
				itemParam.topMargin = view.getTop() + (view.getHeight() / 2 - inoutimagebutton.getHeight() / 2);
				inoutimagebutton.setLayoutParams(itemParam);
				inoutimagebutton.setVisibility(View.VISIBLE);
				final float marginLeft = (float) (radius * Math.cos((i * angle + startAngle) * Math.PI / 180));
				final float marginTop = (float) (radius * Math.sin((i * angle + startAngle) * Math.PI / 180));
				Animation animation = new TranslateAnimation(
						0, marginLeft, 0, marginTop);
				// fillAfter holds the end position until the listener below moves the view for
				// real.
				animation.setFillAfter(true);
				animation.setDuration(durationMillis);
				animation.setInterpolator(new OvershootInterpolator());
				// Later children start first: with 4 children, the offsets for i = 0 to 3 are 133,
				// 100, 66 and 33 ms.
				animation.setStartOffset((viewgroup.getChildCount() - i) * 100/ (viewgroup.getChildCount() - 1)); //依次延迟启动
				animation.setAnimationListener(new AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						// Clearing the animation removes the held transform, and shifting the
						// layout by the same offsets keeps the child where the animation left it,
						// with no jump.
						inoutimagebutton.clearAnimation();
						inoutimagebutton.offsetTopAndBottom((int) marginTop);  //停在动画结束的位置
						inoutimagebutton.offsetLeftAndRight((int) marginLeft);
					}
				});
				inoutimagebutton.startAnimation(animation);
			}
		}
	
	
}
