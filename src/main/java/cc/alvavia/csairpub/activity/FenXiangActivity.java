/*
 * Shows a grid of six share targets and sends a fixed promotional message to whichever one is
 * tapped. onCreate initialises ShareSDK and inflates the layout, then calls initWidget, init and
 * initData in that order: initWidget looks up the views, init attaches listeners and creates the
 * adapter, and initData fills the adapter with the target names. A tap maps the grid position to
 * one ShareSDK platform and builds that platform's share parameters. Tapping the title area closes
 * the screen.
 */
package cc.alvavia.csairpub.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import cc.alvavia.csairpub.R;
import cc.alvavia.csairpub.adapter.FenxiangAdapter;
import cc.alvavia.csairpub.vo.NameAndValue;
import cc.alvavia.iface.IBaseActivity;
import cc.alvavia.updateInterface.IActivity;
import cc.alvavia.util.UIUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;

public class FenXiangActivity extends IActivity implements IBaseActivity {
	
	private Context mContext = this;
	private FenXiangActivity mActivity = this;
	private FenxiangAdapter adapter;
	
	private GridView bottom_gridview;
	private LinearLayout title_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // ShareSDK is initialised here, ahead of every getPlatform call in the item click handler.
        ShareSDK.initSDK(this);
		setContentView(UIUtils.LoadView(R.layout.fenxiang_main_layout, mContext));
		// The order matters: init uses the views that initWidget finds, and initData fills the
		// adapter that init creates, so reordering these calls would touch null fields.
		initWidget();
		init();
		initData();
	}
	
	@Override
	public void initWidget() {
		bottom_gridview = (GridView) UIUtils.findViewById(mActivity, R.id.bottom_gridview);
		title_layout = (LinearLayout) UIUtils.findViewById(mActivity, R.id.title_layout);
	}

	@Override
	public void init() {
		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		adapter = new FenxiangAdapter(mContext);
		bottom_gridview.setAdapter(adapter);
		
		bottom_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Platform platform;
			    Platform.ShareParams sp = new Platform.ShareParams();
				// Positions follow the order of the list built in initData and the icons chosen in
				// FenxiangAdapter: 0 WeChat friends, 1 Moments, 2 QQ, 3 QZone, 4 SMS, 5 email. Any
				// other position shares nothing.
				switch (position) {
				// Both WeChat targets send the same web-page card (title, text, image and link)
				// and differ only in the platform they look up.
				case 0:
					sp.setTitle("常熟天气");
					sp.setText("实时掌控空气质量和天气预报，快来安装常熟天气App吧！");
					sp.setImageUrl("http://203.0.113.10:60001/csair/icon.png");
					sp.setUrl("http://203.0.113.10:60001/csair/");
					sp.setShareType(Platform.SHARE_WEBPAGE);
					platform = ShareSDK.getPlatform(Wechat.NAME);
					platform.share(sp);
					break;
				case 1:
					sp.setTitle("常熟天气");
					sp.setText("实时掌控空气质量和天气预报，快来安装常熟天气App吧！");
					sp.setImageUrl("http://203.0.113.10:60001/csair/icon.png");
					sp.setUrl("http://203.0.113.10:60001/csair/");
					sp.setShareType(Platform.SHARE_WEBPAGE);
					platform = ShareSDK.getPlatform(WechatMoments.NAME);
					platform.share(sp);
					break;
				// QQ sets no share type; the link travels as the title link instead.
				case 2:
					sp.setTitle("常熟天气");
					sp.setTitleUrl("http://203.0.113.10:60001/csair/"); // 标题的超链接
					sp.setText("实时掌控空气质量和天气预报，快来安装常熟天气App吧！");
					sp.setImageUrl("http://203.0.113.10:60001/csair/icon.png");
					platform = ShareSDK.getPlatform(QQ.NAME);
					platform.share(sp);
					break;
				// QZone adds a site name and a site link on top of the QQ fields.
				case 3:
					sp.setTitle("常熟天气");
					sp.setTitleUrl("http://203.0.113.10:60001/csair/"); // 标题的超链接
					sp.setText("实时掌控空气质量和天气预报，快来安装常熟天气App吧！");
					sp.setSite("常熟天气");
					sp.setSiteUrl("http://203.0.113.10:60001/csair/");
					sp.setImageUrl("http://203.0.113.10:60001/csair/icon.png");
					platform = ShareSDK.getPlatform(QZone.NAME);
					platform.share(sp);
					break;
				// SMS and email set no link field, so the download address is written into the
				// message text itself.
				case 4:
					sp.setText("实时掌控空气质量和天气预报，快来安装常熟天气App吧！下载地址：http://203.0.113.10:60001/csair/");
					platform = ShareSDK.getPlatform(ShortMessage.NAME);
					platform.share(sp);
					break;
				case 5:
					sp.setTitle("常熟天气");
					sp.setText("实时掌控空气质量和天气预报，快来安装常熟天气App吧！下载地址：http://203.0.113.10:60001/csair/");
					platform = ShareSDK.getPlatform(Email.NAME);
					platform.share(sp);
					break;
				}
			}
		});
	}

	@Override
	public void initData() {
		/** 1微信 2微信圈 3QQ 4QQ空间 5短信 6邮件*/
		ArrayList<NameAndValue> lists = new ArrayList<NameAndValue>();
		// The value is "0" for every entry and FenxiangAdapter displays only the name; what
		// matters is the order, which fixes the platform each grid cell shares to.
		lists.add(new NameAndValue("微信好友","0"));
		lists.add(new NameAndValue("微信朋友圈","0"));
		lists.add(new NameAndValue("QQ","0"));
		lists.add(new NameAndValue("QQ空间","0"));
		lists.add(new NameAndValue("短信","0"));
		lists.add(new NameAndValue("邮件","0"));
		
		adapter.setList(lists);
	}
}
