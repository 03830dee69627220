/*
 * Binds forecast entries to list rows for the night half of the forecast: a date label, the night
 * weather text and the night icon. Rows are recycled through a Holder kept in the view tag. The
 * text colour depends only on the row position, and the icon is resolved from the entry's night
 * picture name. A null item leaves the row as it was.
 */
package cc.alvavia.csairpub.adapter;

import android.annotation.SuppressLint;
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

public class NightForcastAdapter extends CommonArrayListAdapter<Data_ForeCastWeather> {

	public NightForcastAdapter(Context context) {
		super(context);
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row inflates its layout once and caches the child views in a Holder stored as the
		// tag; recycled rows read that Holder back.
		if (convertView == null) {
			holder = new Holder();
			convertView = UIUtils.LoadView(R.layout.night_forcast_layout, mContext);
			holder.nightimage_imageview = (ImageView) UIUtils.findViewById(convertView, R.id.nightimage_imageview);
			holder.nighttime_textview = (TextView) UIUtils.findViewById(convertView, R.id.nighttime_textview);
			holder.nightweather_textview = (TextView) UIUtils.findViewById(convertView, R.id.nightweather_textview);
			holder.item_layout = (LinearLayout) UIUtils.findViewById(convertView, R.id.item_layout);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		if(getItem(position)!=null){
			Data_ForeCastWeather item= getItem(position);
			
			// Unlike the daytime adapter, every row takes its label from getSampDay, and no
			// position is renamed to today.
			holder.nighttime_textview.setText(item.getSampDay());
			holder.nightweather_textview.setText(item.getNight_weather());
			// When isNotEmpty rejects the name, the icon is left untouched, so a recycled row
			// keeps the icon it showed before.
			if(StringUtils.isNotEmpty(item.getNight_tempPicName())){
				// Hyphens become underscores and "@2x" is dropped before the lookup in
				// ImageUtils.getImage, so for example "n-07@2x" becomes "n_07".
				String temppicName = item.getNight_tempPicName().replace("-", "_").replace("@2x", "");
				holder.nightimage_imageview.setBackgroundResource(ImageUtils.getImage(temppicName));
			}
			// The first row is drawn in light gray, the others in black.
			if(position == 0){
				holder.nighttime_textview.setTextColor(mContext.getResources().getColor(R.color.light_gray));
				holder.nightweather_textview.setTextColor(mContext.getResources().getColor(R.color.light_gray));
			}else{
				// Black is set explicitly so that a row recycled from position 0 does not keep its
				// light gray text.
				holder.nighttime_textview.setTextColor(mContext.getResources().getColor(R.color.black));
				holder.nightweather_textview.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		}
		
		return convertView;
	}
	
	static class Holder{
		TextView nighttime_textview;
		ImageView nightimage_imageview;
		TextView nightweather_textview;
		LinearLayout item_layout;
	}

}
