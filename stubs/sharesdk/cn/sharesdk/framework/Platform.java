/*
 * Stand-in for the ShareSDK sharing service (not to be had here, and not rebuilt): only the
 * members the app calls. A share is handed to Android as an ACTION_SEND intent.
 */
package cn.sharesdk.framework;

import android.content.Intent;

public class Platform {
	public static final int SHARE_WEBPAGE = 4;

	private final String name;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Hands the parameters to Android as an ACTION_SEND intent. */
	public void share(ShareParams sp) {
		// Unlike ShareSDK, which shares through each platform's own client and reports the result
		// to a PlatformActionListener, this stub only starts an intent and reports nothing back.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("platform", name);
		intent.putExtra(Intent.EXTRA_SUBJECT, sp.title);
		intent.putExtra(Intent.EXTRA_TEXT, sp.text);
		intent.putExtra("titleUrl", sp.titleUrl);
		intent.putExtra("url", sp.url);
		intent.putExtra("imageUrl", sp.imageUrl);
		intent.putExtra("site", sp.site);
		intent.putExtra("siteUrl", sp.siteUrl);
		intent.putExtra("shareType", sp.shareType);
		ShareSDK.context.startActivity(intent);
	}

	public static class ShareParams {
		String title, text, titleUrl, url, imageUrl, site, siteUrl;
		int shareType;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setSite(String site) {
			this.site = site;
		}

		public void setSiteUrl(String siteUrl) {
			this.siteUrl = siteUrl;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
