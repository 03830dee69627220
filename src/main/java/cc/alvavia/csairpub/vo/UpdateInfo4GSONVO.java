/*
 * Carries one string, appXmlPath, which has a getter but no setter.
 */
package cc.alvavia.csairpub.vo;

/**
 * Answer of the app download list service: the URL of the release XML.
 */
public class UpdateInfo4GSONVO {
	private String appXmlPath;

	public String getAppXmlPath() {
		return appXmlPath;
	}
}
