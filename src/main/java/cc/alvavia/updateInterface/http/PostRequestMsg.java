package cc.alvavia.updateInterface.http;

/***
 * 请求消息
 */
public class PostRequestMsg {
	/**
	 * getUrl/getM_url and setUrl/setM_url read and write this same field.
	 */
	private String m_url;
	private String m_paramter;

	/**
	 * 
	 * @param m_url
	 *            链接地址
	 * @param m_paramter
	 *            Json格式参数
	 */
	public PostRequestMsg(String m_url, String m_paramter) {
		this.m_url = m_url;
		// The parameter string is sent unchanged as the JSON request body.
		this.m_paramter = m_paramter;
	}

	public String getUrl() {
		return m_url;
	}

	public void setUrl(String mUrl) {
		m_url = mUrl;
	}

	/**
	 * @return the m_url
	 */
	public String getM_url() {
		return m_url;
	}

	/**
	 * @param m_url
	 *            the m_url to set
	 */
	public void setM_url(String m_url) {
		this.m_url = m_url;
	}

	/**
	 * @return the m_paramter
	 */
	public String getM_paramter() {
		return m_paramter;
	}

	/**
	 * @param m_paramter
	 *            the m_paramter to set
	 */
	public void setM_paramter(String m_paramter) {
		this.m_paramter = m_paramter;
	}

}
