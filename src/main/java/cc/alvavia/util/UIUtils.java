/*
 * Adapts Android view trees to the screen and builds the app's custom toast, dialogs and popup.
 * Two flags, read from stored preferences when the class loads, decide whether LoadView rescales
 * fixed sizes, margins, paddings and text sizes through DensityUtils, or only converts text sizes.
 * LoadView walks the tree with iterationView and a callback, and both showToast and
 * LoadAlertDialog pass their layouts through it. The dialog builders add buttons with per-index
 * ids, backgrounds and colours, then show and dismiss the dialog once so its content can be set,
 * and the caller shows the returned object. Reflection helpers read getter values from views and
 * spinner items.
 */
package cc.alvavia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cc.alvavia.R;
import cc.alvavia.common.CommonCookies;
import cc.alvavia.common.CommonShare;

import java.lang.reflect.Method;

/**
 * Title: 屏幕适配类<br> Description: 屏幕适配，加载View的公共方法<br>
 * 
 */
public class UIUtils {
	/**
	 * Preference keys under which the two flags below are stored; the static block reads them.
	 */
	private static String is_sys_font_size_key = "IS_SYS_FONT_SIZE";
	private static String is_sys_size_key = "IS_SYS_SIZE";
	/**
	 * 是否系统字体大小
	 */
	public static boolean IS_SYS_FONT_SIZE = CommonCookies.IS_SYS_FONT_SIZE;
	/**
	 * 是否系统尺寸
	 */
	public static boolean IS_SYS_SIZE = CommonCookies.IS_SYS_SIZE;
	static {
		// Runs once at class load, with the CommonCookies values passed as the fallback argument.
		// LoadView reads these public fields on every call, so assigning them later changes all
		// later scaling without touching storage.
		IS_SYS_FONT_SIZE = CommonShare.getInstance().getBoolean(
				is_sys_font_size_key, CommonCookies.IS_SYS_FONT_SIZE);
		IS_SYS_SIZE = CommonShare.getInstance().getBoolean(
				is_sys_size_key, CommonCookies.IS_SYS_SIZE);
	}

	/**
	 * 查找View 获得
	 * 
	 * @param root
	 * @param id
	 * @return
	 */
	public static <T> T findViewById(View root, int id) {
		// The cast is unchecked because of erasure, so a wrong target type fails with
		// ClassCastException at the caller's assignment, not here; a null root or a missing id
		// gives null.
		if (root != null) {
			View view = root.findViewById(id);
			if (view != null) {
				return (T) view;
			}
		}
		return null;
	}

	/**
	 * 查找View 获得
	 * 
	 * @param activity
	 * @param id
	 * @return
	 */
	public static <T> T findViewById(Activity activity, int id) {
		// Works like the View overload but searches the activity's window content; a null activity
		// gives null.
		if (activity != null) {
			View view = activity.findViewById(id);
			if (view != null) {
				return (T) view;
			}
		}
		return null;
	}

	/**
	 * 查找View 获得
	 * 
	 * @param root
	 * @param name
	 * @return
	 */
	public static <T> T findViewWithTag(View root, String name) {
		// The tag is matched by equals across the whole subtree, root included; a null root or no
		// match gives null.
		if (root != null) {
			View view = root.findViewWithTag(name);
			if (view != null) {
				return (T) view;
			}
		}
		return null;
	}

	/**
	 * 获的View中的文本属性值如果是TextView 或者 EditView他都会有getText属性
	 * 
	 * @param view
	 * @return
	 */
	public static String getViewText(View view) {
		if (view != null) {
			Class clazz = view.getClass();
			try {
				// getMethod also finds a public getText inherited from TextView, as a Button's is.
				// Any lookup or call failure is logged and null is returned.
				Method method = clazz.getMethod("getText");
				Object obj = method.invoke(view);
				if (obj != null) {
					// The value's toString is returned, so styled text comes back as plain
					// characters without its spans.
					return obj.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 迭代遍历View,每遇到一个View回调一次viewInteface
	 * 
	 * @param view
	 * @param viewInteface
	 */
	public static void iterationView(View view,
			IterationViewInteface viewInteface) {
		// Pre-order and depth-first: the callback sees a parent before any of its children, and a
		// null callback still walks the tree without effect.
		if (view == null) {
			return;
		}
		if (viewInteface != null) {
			viewInteface.callBackListener(view);
		}

		// 如果是ViewGroup需要继续迭代
		if (view instanceof ViewGroup) {
			ViewGroup layout = (ViewGroup) view;
			for (int i = 0; i < layout.getChildCount(); i++) {
				View viewchild = layout.getChildAt(i);
				iterationView(viewchild, viewInteface);
			}
		}
	}
	 

	/**
	 * 迭代遍历View,每遇到一个View回调一次viewInteface 只循环可见的View（ Visibility==visibility
	 * 
	 * @param view
	 * @param viewInteface
	 * @param visibility
	 */
	public static void iterationView(View view,
			IterationViewInteface viewInteface, int visibility) {
		// The root is always reported whatever its own visibility; only children are filtered.
		if (view == null) {
			return;
		}
		// 回调
		if (viewInteface != null) {
			viewInteface.callBackListener(view);
		}
		// 如果是ViewGroup需要继续迭代
		if (view instanceof ViewGroup) {
			ViewGroup layout = (ViewGroup) view;
			for (int i = 0; i < layout.getChildCount(); i++) {
				View viewchild = layout.getChildAt(i);
				// A child that does not match is skipped with its whole subtree: with
				// View.VISIBLE, the visible children of a GONE layout are never reported.
				if (viewchild.getVisibility() == visibility) {
					iterationView(viewchild, viewInteface, visibility);
				}
			}
		}

	}

	/**
	 * 通过反射获得Spinner的SelectedItem属性如需获得Name值 给Field传 Name
	 * 
	 * @param spinner
	 * @param Field
	 * @return
	 */
	public static String getSpinnerText(Spinner spinner, String Field) {
		// An empty spinner, or one with nothing selected, gives null.
		if (spinner != null && Field != null && spinner.getSelectedItem() != null) {
			// For Field "name", invokeMethod tries getName() and then isName() on the selected
			// item, and the result's toString is returned.
			Object obj = spinner.getSelectedItem();
			Object Code = invokeMethod(obj, Field);
			if (Code != null) {
				return Code.toString();

			}
		}
		return null;

	}

	/**
	 * 禁用一个View 并且 禁用 所有子View 的 Enable
	 * 
	 * @param view
	 */
	public static void disableView(View view) {
		// Children are disabled first, then the view itself, so every descendant ends up disabled;
		// nothing here re-enables them.
		if (view != null) {
			if (view instanceof ViewGroup) {
				ViewGroup layout = (ViewGroup) view;
				for (int i = 0; i < layout.getChildCount(); i++) {
					View viewchild = layout.getChildAt(i);
					disableView(viewchild);
				}
			}
			view.setEnabled(false);
		}
	}

	/**
	 * 批量显示View或者隐藏
	 * 
	 * @param visibility
	 * @param views
	 */
	public static void setVisibility(int visibility, View... views) {
		// Null entries are skipped, so callers can pass optional views; visibility takes the
		// View.VISIBLE, INVISIBLE or GONE constants.
		for (View view : views) {
			if (view != null) {
				view.setVisibility(visibility);
			}
		}

	}

	/**
	 * 支持用反射的方法(getter 或 is方法)得到对象的Field值，用于一些简单字段的获得
	 * 
	 * @param owner
	 * @param fieldName
	 * @return Object 返回类型
	 */
	private static Object invokeMethod(Object owner, String fieldName) {
		// Only the first character is upper-cased, so "name" becomes getName, then isName if there
		// is no public getter. Both lookups use getMethod, so inherited public methods count and
		// non-public ones do not.
		Class ownerClass = owner.getClass();

		// 首字符大写
		String methodName = fieldName.substring(0, 1).toUpperCase()
				+ fieldName.substring(1);

		Method method = null;
		try {
			method = ownerClass.getMethod("get" + methodName);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when the get lookup failed; that exception was printed, not thrown.
		if (method == null) {
			try {
				method = ownerClass.getMethod("is" + methodName);
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 调用getter方法
		try {
			// If both lookups failed, method is null and the resulting NullPointerException lands
			// in the catch. Exceptions thrown by the getter itself are also swallowed, so every
			// failure gives null.
			return method.invoke(owner);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 仿 ios Toast
	 * 
	 * @param context
	 * @param msg
	 * @param duration
	 */
	public static void showToast(Context context, String msg, int duration) {
		// The toast uses a custom inflated layout centred on the screen. The layout must contain
		// message_TextView, and LoadView scales it like any other layout.
		Toast toast = new Toast(context);
		View rootLayout = LoadView(R.layout.common_toast_layout, context);
		// 给Label赋值
		TextView message_TextView = (TextView) findViewById(rootLayout,
				R.id.message_TextView);
		message_TextView.setText(msg);
		toast.setView(rootLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.show();
	}

	/**
	 * 加载一个Layout 并且 调节大小
	 * 
	 * @param layoutId
	 * @param context
	 * @return
	 */
	public static View LoadView(int layoutId, Context context) {
		// No parent is given, so the layout_ attributes of the top view in the XML are not turned
		// into LayoutParams.
		View convertView = LayoutInflater.from(context).inflate(layoutId, null); 
		return LoadView(convertView);
	}

	/**
	 * 加载一个Layout 并且 调节大小
	 * 
	 * @param layoutId
	 * @param inflater
	 * @param root
	 * @return
	 */
	public static View LoadView(int layoutId, LayoutInflater inflater, ViewGroup root) {
		View convertView = null;
		if(inflater!=null){
			// With attachToRoot false, root only supplies the LayoutParams type for the top view,
			// which is not added to it; a null inflater makes this return null.
			convertView = inflater.inflate(layoutId, root, false);
		} 
		return LoadView(convertView);
	}

	/**
	 * 一个View 调节大小
	 * 
	 * @param convertView
	 * @return
	 */
	public static View LoadView(View convertView) {
		// 如不是系统 匹配 规则
		if (convertView != null) {
			// There are three cases. With IS_SYS_SIZE false on a non-default screen, sizes,
			// margins, paddings and text are all rescaled. With IS_SYS_SIZE true, or on a default
			// screen, only text sizes are converted, and only when IS_SYS_FONT_SIZE is set.
			// Otherwise the tree is left as it is. The view is changed in place and returned, and
			// every value is read from its current state, so passing the same tree twice applies
			// the scaling twice.
			if (!IS_SYS_SIZE) {
				// 如不是默认的屏幕大小，按比例匹配尺寸
				if (!DensityUtils.isDefaultScreen()) {
					// The callback runs on the root and on every descendant, parent first.
					iterationView(convertView, new IterationViewInteface() {

						// 遍历每一个子View的回调
						@Override
						public void callBackListener(View v) {
							// Horizontal values (width, and left and right margin and padding) go
							// through getWidth; vertical ones go through getHeight. For text, the
							// pixel size from getTextSize goes through px2dip. With
							// IS_SYS_FONT_SIZE it is set in sp by setTextSize(float); otherwise
							// the result of getWidth is set in raw pixels.
							if (v != null) 
							{ 
								//匹配Item长宽
								LayoutParams layoutParams = v.getLayoutParams();
								// Views without LayoutParams, such as a top view inflated without
								// a parent, keep their size and margins, but their padding and
								// text are still scaled.
								if(layoutParams!=null){
									// Only fixed pixel sizes are rescaled. MATCH_PARENT (the same
									// value as FILL_PARENT) and WRAP_CONTENT are negative markers
									// and must pass through unchanged. A 100 px height goes
									// through px2dip, then getHeight with 1 as its second
									// argument, and the result is written back into the same
									// params object.
									if (layoutParams.height != LayoutParams.FILL_PARENT
											&& layoutParams.height != LayoutParams.WRAP_CONTENT
											&& layoutParams.height != LayoutParams.MATCH_PARENT) {
										v.getLayoutParams().height = DensityUtils.getHeight(DensityUtils
												.px2dip(v.getLayoutParams().height), 1);
									}
									if (layoutParams.width != LayoutParams.FILL_PARENT
											&& layoutParams.width != LayoutParams.WRAP_CONTENT
											&& layoutParams.width != LayoutParams.MATCH_PARENT) {
										v.getLayoutParams().width = DensityUtils.getWidth(DensityUtils
												.px2dip(v.getLayoutParams().width), 1);
									}
									
									//匹配Margin值
									if(layoutParams instanceof  ViewGroup.MarginLayoutParams)
									{
										((ViewGroup.MarginLayoutParams)layoutParams).setMargins(
												DensityUtils.getWidth(DensityUtils.px2dip(((ViewGroup.MarginLayoutParams)layoutParams).leftMargin), 1),
												DensityUtils.getHeight(DensityUtils.px2dip(((ViewGroup.MarginLayoutParams)layoutParams).topMargin), 1),
												DensityUtils.getWidth(DensityUtils.px2dip(((ViewGroup.MarginLayoutParams)layoutParams).rightMargin), 1),
												DensityUtils.getHeight(DensityUtils.px2dip(((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin), 1));
									}
								}
								
								//适配Padding值
								v.setPadding(DensityUtils.getWidth(DensityUtils.px2dip(v.getPaddingLeft()), 1),
										DensityUtils.getHeight(DensityUtils.px2dip(v.getPaddingTop()), 1),
										DensityUtils.getWidth(DensityUtils.px2dip(v.getPaddingRight()), 1),
										DensityUtils.getHeight(DensityUtils.px2dip(v.getPaddingBottom()), 1));
									 

								// 如果是TextView 需要继续调整字体大小
								if (v instanceof TextView) {
									// 如果是系统字体
									if (IS_SYS_FONT_SIZE) {
										((TextView) v).setTextSize(DensityUtils
												.px2dip(((TextView) v)
														.getTextSize()));
									} else {
										((TextView) v)
												.setTextSize(
														TypedValue.COMPLEX_UNIT_PX,
														(float) DensityUtils
																.getWidth(
																		DensityUtils
																				.px2dip(((TextView) v)
																		 				.getTextSize()),
																		1));
									}
								}
								
							}

						}
					});
				} 
				//如果是默认屏幕大小不需要适配尺寸
				else {
					// On a default-sized screen the layout dimensions stay as inflated; only
					// TextView sizes are set again, in sp, from their converted pixel size.
					if (IS_SYS_FONT_SIZE) {
						iterationView(convertView, new IterationViewInteface() {
							@Override
							public void callBackListener(View v) {
								if (v != null) {
									if (v != null && v instanceof TextView) {
										((TextView) v).setTextSize(DensityUtils
												.px2dip(((TextView) v)
														.getTextSize()));
									}
								}
							}
						});
					}
				}

			} else {
				// With IS_SYS_SIZE set, sizes are never scaled, but the text conversion still runs
				// when IS_SYS_FONT_SIZE is set.
				if (IS_SYS_FONT_SIZE) {
					iterationView(convertView, new IterationViewInteface() {
						@Override
						public void callBackListener(View v) {
							if (v != null) {
								if (v != null && v instanceof TextView) {
									((TextView) v).setTextSize(DensityUtils
											.px2dip(((TextView) v).getTextSize()));
								}
							}
						}
					});
				}
			}
		}
		return convertView;
	}
	
	
	 

	/**
	 * 得到一个仿IOS的弹窗
	 * 
	 * @param context
	 * @param msg
	 * @param onClickListener
	 */
	public static AlertDialog LoadAlertDialog(Context context, int backgroundRes,
			String msg, int[] buttonRess, int[] buttoncolorRess, int[] ids,
			String[] buttonTitles, OnClickListener onClickListener) {
		// 生成对话框

		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is not cancelable, so the back key and outside touches do not close it; only
		// the button handlers call dismiss.
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.CommonPopAlertAnimation);
		// 格局化view
		View rootLayout = LayoutInflater.from(context).inflate(
				R.layout.common_alert_dialog_layout, null);

		// The layout must contain buttons_LinearLayout, alert_ok_Button, alert_cancel_Button,
		// content_LinearLayout and message_TextView; the casts to the typed locals happen at these
		// assignments.
		LinearLayout buttons_LinearLayout = UIUtils.findViewById(rootLayout,
				R.id.buttons_LinearLayout);

		// 得到两个Button 和 背景
		Button alert_ok_Button = UIUtils.findViewById(rootLayout,
				R.id.alert_ok_Button);
		Button alert_cancel_Button = UIUtils.findViewById(rootLayout,
				R.id.alert_cancel_Button);

		LinearLayout content_LinearLayout = UIUtils.findViewById(rootLayout,
				R.id.content_LinearLayout);

		// 给Label赋值
		TextView message_TextView = UIUtils.findViewById(rootLayout,
				R.id.message_TextView);
		message_TextView.setText(msg);

		// //设置背景
		if (backgroundRes != 0) {
			// A value of 0 keeps the layout's own background.
			content_LinearLayout.setBackgroundResource(backgroundRes);
		}

		// 判断如果onClickListener非null 则赋值 否则 点击按钮 关闭dialog
		if (onClickListener != null) {
			// A listener with no titles goes to OK, while cancel only dismisses. A listener with
			// titles goes to both buttons. No listener makes both dismiss. When titles are given,
			// the default pair is removed below, so their handlers no longer matter.
			alert_ok_Button.setOnClickListener(onClickListener);
			// 确认/取消 按钮都赋值为同一个
			if (buttonTitles != null) {
				alert_cancel_Button.setOnClickListener(onClickListener);
			} else {
				alert_cancel_Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		} else {
			alert_ok_Button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// 确认/取消 按钮都赋值为同一个
			alert_cancel_Button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// 如果Titles非null 则动态变换按钮
		if (buttonTitles != null) {
			// 移除默认的2个按钮，需要动态添加
			buttons_LinearLayout.removeAllViews();
			// 得到Button动态添加并赋值背景 和字体颜色
			for (int i = 0; i < buttonTitles.length; i++) {
				// 动态添加 Button
				Button button = new Button(context);
				// Ids fall back to the loop index: ids {10} with three titles gives 10, 1 and 2.
				if (ids != null && ids.length > i) {
					button.setId(ids[i]);
				} else {
					button.setId(i);
				}
				button.setWidth(DensityUtils.getWidth(35, 1));
				button.setText(buttonTitles[i]);
				button.setTextSize(DensityUtils.getTextSize(16, 2));

				// // 添加到按钮 LinearLayout 进去然后平均分割
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				params.leftMargin = DensityUtils.getWidth(5, 1);
				params.rightMargin = DensityUtils.getWidth(5, 1);
				// Each button has weight 1.0, so the buttons share the layout's free space
				// equally, with scaled left and right margins between them.
				buttons_LinearLayout.addView(button, params);

				// 设置事件
				if (onClickListener != null) {
					button.setOnClickListener(onClickListener);
				} else {
					// With a null listener each button closes the dialog, as the default ones do,
					// since the dialog is not cancelable.
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}

				// 设置背景
				if (buttonRess != null && buttonRess.length > 0) {
					// A shorter array repeats its last entry: {a, b} with three titles gives a, b,
					// b. The colour arrays below follow the same rule and hold colour state list
					// resource ids.
					if (buttonRess.length > i) {
						button.setBackgroundResource(buttonRess[i]);
					} else {
						button.setBackgroundResource(buttonRess[buttonRess.length - 1]);
					}

				}

				// 设置字体颜色
				if (buttoncolorRess != null && buttoncolorRess.length > 0) {
					if (buttoncolorRess.length > i) {
						
						button.setTextColor(context.getResources().getColorStateList(
								buttoncolorRess[i]));
					} else {
						button.setTextColor(context.getResources().getColorStateList(
								buttoncolorRess[buttoncolorRess.length - 1]));
					}
				}
			}
		}

		// show() runs the dialog's creation, which installs its own content; setContentView after
		// that replaces it with the scaled layout. dismiss() then hides the dialog, so the caller
		// must call show() on the returned object.
		dialog.show();

		// 调节大小
		rootLayout = LoadView(rootLayout);
		dialog.setContentView(rootLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.dismiss();
		// The window is widened after setContentView, so the dialog spans the screen width when it
		// is shown again.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	

	/**
	 * 得到一个IOS弹窗
	 * 
	 * @param context
	 * @param msg
	 * @param listener
	 * @return
	 */
	public static AlertDialog LoadAlertDialog(Context context, String msg,
			OnClickListener listener) {
		// Uses no background override and no custom buttons. With a listener, OK gets it and
		// cancel just dismisses; with null, both buttons dismiss.
		return LoadAlertDialog(context, 0, msg, null, null, null, null, listener);
	}

	/**
	 * 从下上生成新的弹窗 从下面到上面弹出
	 * 
	 * @param context
	 * @param backgroundRes
	 *            背景色
	 * @param buttonRess
	 *            Button背景
	 * @param buttoncolorRess
	 *            Button颜色
	 * @param ids
	 *            Button Ids
	 * @param titles
	 *            Button 名称
	 * @param onClickListener
	 *            点击事件
	 * @return
	 */
	public static AlertDialog LoadSelectAlertDialog(Context context,
			int backgroundRes, int[] buttonRess, int[] buttoncolorRess,
			int[] ids, String[] titles, OnClickListener onClickListener) {

		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		// The dialog is not cancelable and is placed at the bottom of the window.
		dialog.setCancelable(false);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.CommonPopupAnimation);

		// The tree is built in code rather than inflated and never passes through LoadView; its
		// sizes come straight from DensityUtils.
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		rootLayout.setPadding(DensityUtils.getWidth(18, 1),
				DensityUtils.getHeight(15, 1),
				DensityUtils.getWidth(18, 1),
				DensityUtils.getHeight(15, 1));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setGravity(Gravity.CENTER);

		// //设置背景
		if (backgroundRes != 0) {
			rootLayout.setBackgroundResource(backgroundRes);
		} else {
			// Without a background resource, a fixed ARGB colour is used.
			rootLayout.setBackgroundColor(Color.parseColor("#A0000000"));
		}

		// 动态添加按钮
		if (titles != null) {

			// 得到Button动态添加并赋值背景 和字体颜色
			for (int i = 0; i < titles.length; i++) {
				// 动态添加 Button
				Button button = new Button(context);
				if (ids != null && ids.length > i) {
					button.setId(ids[i]);
				} else {
					button.setId(i);
				}

				button.setText(titles[i]);
				button.setTextSize(DensityUtils.getTextSize(17, 2));

				// // 添加到按钮 LinearLayout 进去然后平均分割
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, DensityUtils.getHeight(40, 1), 1.0f);
				// Each button gets a fixed scaled height plus top and bottom margins, and the
				// buttons are stacked vertically.
				params.bottomMargin = DensityUtils.getHeight(10, 1);
				params.topMargin = DensityUtils.getHeight(10, 1);
				rootLayout.addView(button, params);

				// 设置事件
				if (onClickListener != null) {
					// A null listener leaves the buttons without click handlers.
					button.setOnClickListener(onClickListener);
				}

				// 设置背景
				if (buttonRess != null && buttonRess.length > 0) {
					if (buttonRess.length > i) {
						button.setBackgroundResource(buttonRess[i]);
					} else {
						button.setBackgroundResource(buttonRess[buttonRess.length - 1]);
					}
				} else {
					// Without background resources, every button gets the shared selector
					// drawable.
					button.setBackgroundResource(R.drawable.common_selectalertdialog_btn_xml);
				}

				// 设置字体颜色
				if (buttoncolorRess != null && buttoncolorRess.length > 0) {
					if (buttoncolorRess.length > i) {
						button.setTextColor(context.getResources().getColorStateList(
								buttoncolorRess[i]));
					} else {
						button.setTextColor(context.getResources().getColorStateList(
								buttoncolorRess[buttoncolorRess.length - 1]));
					}
				}
			}
		}

		// Follows the same show, setContentView, dismiss order as LoadAlertDialog; the caller
		// shows the returned dialog.
		dialog.show();
		dialog.setContentView(rootLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.dismiss();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	/**
	 * 生成一个按钮选择的PopupWindow
	 * 
	 * @param context
	 * @param backgroundRes
	 *            背景色
	 * @param buttonRess
	 *            Button背景
	 * @param buttoncolorRess
	 *            Button颜色
	 * @param ids
	 *            Button Ids
	 * @param titles
	 *            Button 名称
	 * @param onClickListener
	 *            点击事件
	 * @return
	 */
	public static PopupWindow LoadSelectPopupWindow(Context context,
			int backgroundRes, int[] buttonRess, int[] buttoncolorRess,
			int[] ids, String[] titles, OnClickListener onClickListener) {
		// The tree is built like the one in LoadSelectAlertDialog, but it is hosted in a
		// PopupWindow instead of a dialog window.
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setPadding(DensityUtils.getWidth(15, 1),
				DensityUtils.getHeight(15, 1),
				DensityUtils.getWidth(15, 1),
				DensityUtils.getHeight(15, 1));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setGravity(Gravity.CENTER);

		// //设置背景
		if (backgroundRes != 0) {
			rootLayout.setBackgroundResource(backgroundRes);
		} else {
			rootLayout.setBackgroundColor(Color.parseColor("#A0000000"));
		}

		// 动态添加按钮
		if (titles != null) {

			// 得到Button动态添加并赋值背景 和字体颜色
			for (int i = 0; i < titles.length; i++) {
				// 动态添加 Button
				Button button = new Button(context);
				if (ids != null && ids.length > i) {
					button.setId(ids[i]);
				} else {
					button.setId(i);
				}

				button.setText(titles[i]);
				button.setTextSize(DensityUtils.getTextSize(15, 2));

				// // 添加到按钮 LinearLayout 进去然后平均分割
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				params.bottomMargin = DensityUtils.getHeight(5, 1);
				params.topMargin = DensityUtils.getHeight(5, 1);
				rootLayout.addView(button, params);

				// 设置事件
				if (onClickListener != null) {
					button.setOnClickListener(onClickListener);
				}

				// 设置背景
				if (buttonRess != null && buttonRess.length > 0) {
					if (buttonRess.length > i) {
						button.setBackgroundResource(buttonRess[i]);
					} else {
						button.setBackgroundResource(buttonRess[buttonRess.length - 1]);
					}
				} else {
					button.setBackgroundResource(R.drawable.common_selectalertdialog_btn_xml);
				}

				// 设置字体颜色
				if (buttoncolorRess != null && buttoncolorRess.length > 0) {
					if (buttoncolorRess.length > i) {
						button.setTextColor(context.getResources().getColorStateList(
								buttoncolorRess[i]));
					} else {
						button.setTextColor(context.getResources().getColorStateList(
								buttoncolorRess[buttoncolorRess.length - 1]));
					}
				}
			}
		}
		// 创建pop，并指定大小
		PopupWindow window = new PopupWindow(rootLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// The popup is created focusable (the last constructor argument is true), at full width
		// and wrapping its height. It is returned unshown, so the caller positions and shows it.
		window.setAnimationStyle(R.style.CommonPopupAnimation);
		// A non-null background drawable is what lets a PopupWindow close on outside touches and
		// the back key on older platform versions.
		window.setBackgroundDrawable(new BitmapDrawable());
		return window;
	}

	/**
	 * 判断如果是空返回Null 否则返回 一个SpannableString
	 * 
	 * @param str
	 * @param i
	 *            字型
	 * @return
	 */
	public static SpannableString getSpannableString(String str, int i) {
		// Null in gives null out. Otherwise the style, a Typeface style constant such as
		// Typeface.BOLD, spans the whole text, and EXCLUSIVE_EXCLUSIVE keeps text later inserted
		// at either end unstyled.
		SpannableString spString = null;

		if (str == null) {
			spString = null;
		} else {
			spString = new SpannableString(str);
			StyleSpan ss = new StyleSpan(i); // 设置字型
			spString.setSpan(ss, 0, str.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spString;
	}

	/**
	 * 迭代 View
	 */
	public interface IterationViewInteface {
		/**
		 * Called once for each visited view, parent before children.
		 */
		public void callBackListener(View view);
	}
}
