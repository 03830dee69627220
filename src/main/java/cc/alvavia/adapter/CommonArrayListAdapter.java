/*
 * A base list adapter that holds its rows in an ArrayList and keeps a parallel boolean array,
 * checkedFlags, that marks which row indexes are checked. setList replaces the data, runs the
 * compareList hook and then calls notifyDataSetChanged. The override of notifyDataSetChanged
 * resizes checkedFlags to the list size, keeping the flags it already has by index. setChecked,
 * checkAll and clearAllChecked change the flags. getChecked, getCheckedList and hasChecked read
 * them only when isCheck is true. Subclasses draw each row in getView.
 */
package cc.alvavia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/*
 * listview的基础Adapter 当前Adapter主要处理ArrayList 类型的数据
 * 提供Item选择功能,默认false ，选择状态代表单击后listview item会变为选中状态，变为选中状态的图片
 */
public abstract class CommonArrayListAdapter<T> extends BaseAdapter {

	protected ListView mListView;
	// 选择的位置，用于需要选择的ListView使用
	protected int selectPosition;
	// 选择的状态背景
	protected int selectBackgroundResource;
	// 数据集此处使用ArrayList
	protected ArrayList<T> mList;
	// 上下文
	protected Context mContext;
	// 用于刷新视图使用
	protected CommonArrayListAdapter<T> mAdapter = this;
	// 是否可选择项,默认为false不可选
	protected boolean isCheck = false;
	// 是否为单项选择
	protected boolean isRadio = false;
	// 用于选择的标示存储复选框是否选择
	protected boolean[] checkedFlags;
	// activity类型上下文。
	protected Activity mActivity;

	/**
	 * Empty hook that setList calls after assigning the new list and before notifyDataSetChanged
	 * resizes the flags.
	 */
	protected void compareList() {
	}

	/**
	 * Leaves mActivity null; only the Activity constructors set it.
	 */
	public CommonArrayListAdapter(Context context) {
		this.mContext = context;
	}

	public CommonArrayListAdapter(Activity context) {
		this.mActivity = context;
		this.mContext = context;
	}

	/**
	 * isCheck turns on the checked queries; isRadio makes setChecked keep at most one row checked.
	 */
	public CommonArrayListAdapter(Context context, boolean isCheck,
			boolean isRadio) {
		this.isCheck = isCheck;
		this.isRadio = isRadio;
		this.mContext = context;
	}

	public CommonArrayListAdapter(Activity context, boolean isCheck,
			boolean isRadio) {
		this.isCheck = isCheck;
		this.isRadio = isRadio;
		this.mActivity = context;
		this.mContext = context;
	}

	public int getSelectBackgroundResource() {
		return selectBackgroundResource;
	}

	public void setSelectBackgroundResource(int selectBackgroundResource) {
		this.selectBackgroundResource = selectBackgroundResource;
	}

	public int getSelectPosition() {
		return selectPosition;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero rows.
		if (mList != null) {
			return mList.size();
		} else {
			return 0;
		}
	}

	@Override
	public T getItem(int position) {
		// Out-of-range positions give null instead of throwing: on a 3-item list, position 3 or -1
		// returns null.
		if (mList != null) {
			if (position < mList.size()) {
				if (position < 0) {
					return null;
				}
				{
					return mList.get(position);
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes when rows are inserted or removed.
		return position;
	}

	/**
	 * The default returns convertView unchanged and ignores position and layoutId.
	 */
	public View reloadView(int position, int layoutId, View convertView,
			ViewGroup parent) {
		return convertView;
	}

	/*
	 * 通过重写此getView方法加载数据
	 */

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	/**
	 * Order matters: the hook runs while checkedFlags still has the old length, and
	 * notifyDataSetChanged then fits it to the new list.
	 */
	public void setList(ArrayList<T> mList) {
		this.mList = mList;
		compareList();
		notifyDataSetChanged();
	}

	/*
	 * 功能:重新加载 针对需要点击状态时需要改变背景图
	 */
	protected void reloadSelect(View convertView) {
		if (convertView != null) {
			// With the default value 0, this clears the row's background.
			convertView.setBackgroundResource(selectBackgroundResource);
		}
	}

	public ArrayList<T> getList() {
		return mList;
	}

	/**
	 * A null array throws a NullPointerException at items.length before the list is replaced.
	 */
	public void setList(T[] items) {
		ArrayList<T> mList = new ArrayList<T>(items.length);
		for (T t : items) {
			mList.add(t);
		}

		setList(mList);
	}

	public ListView getListView() {
		return mListView;
	}

	public void setListView(ListView mListView) {
		this.mListView = mListView;
	}

	/*
	 * 功能: 设置哪一个item被选中
	 */
	public void setChecked(int id, boolean isCheck) {
		// In radio mode, checking a row first replaces the flags with a fresh all-false array.
		// Example: flags [T,F,F] and setChecked(2, true) give [F,F,T]. Unchecking only clears that
		// one row.
		if (isRadio) {
			if (isCheck) {
				clearAllCheckedFlags();

				setCheckedFlags(id, isCheck);
			} else {
				setCheckedFlags(id, isCheck);
			}
		} else {
			setCheckedFlags(id, isCheck);
		}
		notifyDataSetChanged();
	}

	private void setCheckedFlags(int id, boolean isCheck) {
		// An id at or past the array length is ignored, as is any id while the array is null. A
		// negative id throws.
		if (checkedFlags != null && id < checkedFlags.length)
			checkedFlags[id] = isCheck;

	}

	private void clearAllCheckedFlags() {
		// An empty list leaves the array null. The notifyDataSetChanged call in setChecked then
		// allocates a zero-length array.
		if (mList != null && mList.size() > 0) {
			checkedFlags = new boolean[mList.size()];

		} else {
			checkedFlags = null;
		}
	}

	/*
	 * 功能:获取被选中item集合
	 * 
	 * @return
	 */
	public ArrayList<T> getCheckedList() {
		// Returns null, not an empty list, when nothing is checked or isCheck is false.
		// selectPosition ends at the last checked index.
		ArrayList<T> list = new ArrayList<T>();
		if (isCheck) {
			if (mList != null) {
				for (int i = 0; i < mList.size(); i++) {

					// Assumes checkedFlags is at least as long as mList; notifyDataSetChanged
					// keeps them equal.
					if (checkedFlags[i]) {
						list.add(mList.get(i));
						selectPosition = i;
					}
				}

			}
		}
		if (list == null || list.size() == 0)
			return null;
		else
			return list;
	}

	/*
	 * 功能:获取被选中的item
	 * 
	 * @return
	 */
	public T getChecked() {
		// Returns the first checked row in list order and stops there.
		if (isCheck) {
			if (mList != null) {
				for (int i = 0; i < mList.size(); i++) {
					if (checkedFlags[i]) {
						selectPosition = i;
						return mList.get(i);
					}
				}
				return null;
			} else
				return null;
		} else
			return null;
	}

	/*
	 * 功能:清空所有checked 默认全部为false
	 */
	public void clearAllChecked() {
		// The same reset as clearAllCheckedFlags, followed by a view refresh.
		if (mList != null && mList.size() > 0) {
			checkedFlags = new boolean[mList.size()];

		} else {
			checkedFlags = null;
		}
		notifyDataSetChanged();
	}

	/*
	 * 功能:全部选中复选的内容
	 */
	public void checkAll() {
		// Checks every row even when isRadio is true.
		if (mList != null && mList.size() > 0) {
			checkedFlags = new boolean[mList.size()];
			for (int i = 0; i < checkedFlags.length; i++) {
				checkedFlags[i] = true;
			}
		} else {
			checkedFlags = null;
		}
		notifyDataSetChanged();
	}

	/*
	 * 功能:判断是否有被选中的item
	 * 
	 * @return
	 */
	public boolean hasChecked() {
		// Reports false whenever isCheck is false, even if flags were set.
		if (isCheck) {
			if (mList != null) {
				for (int i = 0; i < mList.size(); i++) {
					if (checkedFlags[i])
						return true;
				}
				return false;
			} else
				return false;
		} else
			return false;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		if (mList != null) {
			// A null array is created with every flag false, one for each row.
			if (checkedFlags == null) {
				checkedFlags = new boolean[mList.size()];

			} else if (checkedFlags.length != mList.size()) {
				// Copies the overlapping prefix. Flags [T,F,T] become [T,F,T,F,F] when the list
				// grows to 5 and [T,F] when it shrinks to 2.
				boolean[] tempCheckedFlags = new boolean[mList.size()];
				for (int i = 0; i < tempCheckedFlags.length; i++) {
					if (i < checkedFlags.length)
						tempCheckedFlags[i] = checkedFlags[i];
				}
				checkedFlags = tempCheckedFlags;
			}
		}
	}

}
