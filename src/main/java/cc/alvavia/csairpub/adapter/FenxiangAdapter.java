/*
 * Fills the share grid: each cell shows the entry's name as text and an icon chosen from the cell
 * position alone. Cells are recycled through a Holder kept in the view tag, and a null item leaves
 * the cell as it was.
 */
package cc.alvavia.csairpub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.alvavia.adapter.CommonArrayListAdapter;
import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.vo.NameAndValue;
import cc.alvavia.util.UIUtils;

public class FenxiangAdapter extends CommonArrayListAdapter<NameAndValue> {
	public FenxiangAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// The layout is inflated only for a new cell; its two child views are cached in a Holder
		// stored as the tag for later reuse.
		if (convertView == null) {
			convertView = UIUtils.LoadView(R.layout.fenxiang_item_layout, mContext);
			holder = new Holder();
			holder.show_imageview = (ImageView) UIUtils.findViewById(convertView, R.id.show_imageview);
			holder.show_textview = (TextView) UIUtils.findViewById(convertView, R.id.show_textview);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		if(getItem(position)!=null){
			holder.show_textview.setText(getItem(position).getName());
			// The icon depends only on the position, so the entries in FenXiangActivity.initData
			// must keep the order 0 WeChat, 1 Moments, 2 QQ, 3 QZone, 4 SMS, 5 email. Positions
			// beyond 5 set no icon, so a recycled cell keeps its previous one.
			switch (position) {
			case 0:
				holder.show_imageview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.weixin_xml));
				break;
			case 1:
				holder.show_imageview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.weixin_q_xml));
				break;
			case 2:
				holder.show_imageview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tengxun_xml));
				break;
			case 3:
				holder.show_imageview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tengxun_k_xml));
				break;
			case 4:
				holder.show_imageview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.duanxin_xml));
				break;
			case 5:
				holder.show_imageview.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.youjian_xml));
				break;

			default:
				break;
			}
		}
		
		return convertView;
	}
	
	static class Holder{
		TextView show_textview;
		ImageView show_imageview;
	}
}
