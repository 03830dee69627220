/*
 * Mutable holder for three string values: a login GUID, canton codes and a canton name. It offers
 * a no-argument constructor plus setters, or an all-values constructor, and does no validation.
 */
package cc.alvavia.ws.base.paramterVO;

public class Base3ParaVo {
	private String LoginGuid;
	private String CantonCodes;
	private String CantonName;

	public Base3ParaVo() {
		super();
	}

	public String getLoginGuid() {
		return LoginGuid;
	}

	public void setLoginGuid(String loginGuid) {
		LoginGuid = loginGuid;
	}

	/**
	 * Arguments are taken in field order: login GUID, canton codes, canton name.
	 */
	public Base3ParaVo(String loginGuid, String cantonCodes,String cantonName) {
		super();
		LoginGuid = loginGuid;
		CantonCodes = cantonCodes;
		CantonName = cantonName;
	}

	public String getCantonCodes() {
		return CantonCodes;
	}

	public void setCantonCodes(String cantonCodes) {
		CantonCodes = cantonCodes;
	}

	public String getCantonName() {
		return CantonName;
	}

	public void setCantonName(String cantonName) {
		CantonName = cantonName;
	}
}
