/*
 * Binds forecast entries to list rows, each showing a day label, the daytime weather text and an
 * icon. Rows are recycled through a Holder kept in the view tag. The label and text colour depend
 * on the row position rather than on the data, and the icon is resolved from the entry's picture
 * name. A null item leaves the row as it was.
 */
package cc.alvavia.csairpub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.alvavia.adapter.CommonArrayListAdapter;
import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.Data_ForeCastWeather;
import cc.alvavia.util.ImageUtils;
import cc.alvavia.util.StringUtils;
import cc.alvavia.util.UIUtils;

public class DayForcastAdapter extends CommonArrayListAdapter<Data_ForeCastWeather> {

	public DayForcastAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row inflates its layout once and caches the child views in a Holder stored as the
		// tag; a recycled row fetches that Holder instead of searching the view tree again.
		if (convertView == null) {
			holder = new Holder();
			convertView = UIUtils.LoadView(R.layout.day_forcast_item, mContext);
			holder.dayimage_imageview = (ImageView) UIUtils.findViewById(convertView, R.id.dayimage_imageview);
			holder.daytime_textview = (TextView) UIUtils.findViewById(convertView, R.id.daytime_textview);
			holder.dayweather_textview = (TextView) UIUtils.findViewById(convertView, R.id.dayweather_textview);
			holder.item_layout = (LinearLayout) UIUtils.findViewById(convertView, R.id.item_layout);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		if(getItem(position)!=null){
			Data_ForeCastWeather item= getItem(position);
			
			// Position 1 is labelled 今天 ("today"); every other row, position 0 included, shows its
			// weekday from getSampWeek.
			if(position == 1){
				holder.daytime_textview.setText("今天");
			} else{
				holder.daytime_textview.setText(item.getSampWeek());
			}
			holder.dayweather_textview.setText(item.getDay_weather());
			if(StringUtils.isNotEmpty(item.getDay_PicName())){
				// Turns the picture name into a resource name for ImageUtils.getImage by replacing
				// hyphens with underscores and dropping "@2x": for example "d-01@2x" becomes
				// "d_01".
				String temppicName = item.getDay_PicName().replace("-", "_").replace("@2x", "");
				holder.dayimage_imageview.setBackgroundResource(ImageUtils.getImage(temppicName));
			}
			// The first row is drawn in light gray, the others in black.
			if(position == 0){
				holder.daytime_textview.setTextColor(mContext.getResources().getColor(R.color.light_gray));
				holder.dayweather_textview.setTextColor(mContext.getResources().getColor(R.color.light_gray));
			}else{
				// Black is set explicitly because a recycled row may still carry the light gray it
				// was given at position 0.
				holder.daytime_textview.setTextColor(mContext.getResources().getColor(R.color.black));
				holder.dayweather_textview.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		}
		
		return convertView;
	}
	
	static class Holder{
		TextView daytime_textview;
		ImageView dayimage_imageview;
		TextView dayweather_textview;
		LinearLayout item_layout;
	}

}
