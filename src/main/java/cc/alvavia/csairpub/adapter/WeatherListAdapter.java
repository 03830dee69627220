/*
 * Binds forecast entries to rows that show both halves of a day: time label, day and night icons,
 * weather text, temperature and wind. Rows are recycled through a Holder kept in the view tag.
 * Unlike the separate day and night adapters, it uses no position-based labels or colours, so
 * every row is drawn the same way. A null item leaves the row as it was.
 */
package cc.alvavia.csairpub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.alvavia.adapter.CommonArrayListAdapter;
import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.ws.sitedata.ResultVO.Data_ForeCastWeather;
import cc.alvavia.util.ImageUtils;
import cc.alvavia.util.UIUtils;

public class WeatherListAdapter extends CommonArrayListAdapter<Data_ForeCastWeather> {

	public WeatherListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row inflates its layout once and caches its nine child views in a Holder stored as
		// the tag; recycled rows read that Holder back.
		if (convertView == null) {
			convertView = UIUtils.LoadView(R.layout.main_weather_listitem_layout, mContext);
			holder = new Holder();
			holder.daytime_textview= (TextView) UIUtils.findViewById(convertView, R.id.weatherday_textview);
			holder.dayweather_imageview = (ImageView) UIUtils.findViewById(convertView, R.id.dayweather_imageview);
			holder.dayweather_textview = (TextView) UIUtils.findViewById(convertView, R.id.dayweather_textview);
			holder.daytemple_textview= (TextView) UIUtils.findViewById(convertView, R.id.daytemple_textview);
			holder.daywind_textview= (TextView) UIUtils.findViewById(convertView, R.id.daywind_textview);
			holder.nightweather_imageview = (ImageView) UIUtils.findViewById(convertView, R.id.nightweather_imageview);
			holder.nightweather_textview = (TextView) UIUtils.findViewById(convertView, R.id.nightweather_textview);
			holder.nighttemple_textview= (TextView) UIUtils.findViewById(convertView, R.id.nighttemple_textview);
			holder.nightwind_textview= (TextView) UIUtils.findViewById(convertView, R.id.nightwind_textview);
			
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		// The item is fetched once and reused for every field below; when it is null, the row is
		// returned unbound.
		Data_ForeCastWeather item= getItem(position);
		
		if(item!=null){
			holder.daytime_textview.setText(item.getSampTime());
			// Only null is checked here, not emptiness, so an empty picture name still goes
			// through the rename and ImageUtils.getImage.
			if(item.getDay_PicName()!=null){
				// The rename replaces hyphens with underscores and drops "@2x", so for example
				// "d-03@2x" becomes the resource name "d_03"; the night icon below follows the
				// same rule.
				String temppicName = item.getDay_PicName().replace("-", "_").replace("@2x", "");
				holder.dayweather_imageview.setBackgroundResource(ImageUtils.getImage(temppicName));
			}
			if(item.getNight_tempPicName()!= null){
				String temppicName = item.getNight_tempPicName().replace("-", "_").replace("@2x", "");
				holder.nightweather_imageview.setBackgroundResource(ImageUtils.getImage(temppicName));
			}
			holder.daytemple_textview.setText(item.getDay_temper());
			holder.dayweather_textview.setText(item.getDay_weather());
			holder.nightweather_textview.setText(item.getNight_weather());
			holder.nighttemple_textview.setText(item.getNight_temper());
			// Direction and power are joined with no separator, and a null part appears as the
			// text "null" because of Java string concatenation; the night wind on the next line
			// works the same way.
			holder.daywind_textview.setText(item.getDay_windDir()+item.getDay_windPower());
			holder.nightwind_textview.setText(item.getNight_windDir()+item.getNight_windPower());
		}
		
		return convertView;
	}
	
	static class Holder{
		TextView daytime_textview;
		TextView dayweather_textview;
		TextView nightweather_textview;
		ImageView dayweather_imageview;
		ImageView nightweather_imageview;
		TextView daytemple_textview;
		TextView daywind_textview;
		TextView nighttemple_textview;
		TextView nightwind_textview;
	}

}
