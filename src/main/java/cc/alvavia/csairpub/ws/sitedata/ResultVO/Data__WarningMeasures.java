/*
 * One emergency-measure record tied to a warning, holding the table columns listed below plus a
 * warning name, type name and type ID. Every value, including those listed as INT, TINYINT or
 * DATETIME columns, is kept as a String, so callers parse IDs, times and state themselves. No
 * getter transforms its field.
 */
package cc.alvavia.csairpub.ws.sitedata.ResultVO;

/**
 * web service接口结果对象 list结果
 */
public class Data__WarningMeasures {
//	DeleteTime (DATETIME, null): 预警应急措施表【tb_WarningMeasures】内置字段:删除时间
//	DeleteUserID (INT, null): 预警应急措施表【tb_WarningMeasures】内置字段:删除人
//	ID (INT, null): 预警应急措施表【tb_WarningMeasures】内置字段:主键标识符
//	Measures (NVARCHAR(2000), null): 预警应急措施表【tb_WarningMeasures】:措施
//	PublishTime (DATETIME, null): 预警应急措施表【tb_WarningMeasures】:发布时间
//	PublishUserID (INT, null): 预警应急措施表【tb_WarningMeasures】:发布人
//	State (TINYINT, null): 预警应急措施表【tb_WarningMeasures】内置字段:删除状态
//	StandDesc (NVARCHAR(100), null): 预警应急措施表【tb_WarningMeasures】:AQI指数标准说明
//	UpdateUserID (INT, null): 预警应急措施表【tb_WarningMeasures】内置字段:更新人
//	WarningID (INT, null): 预警应急措施表【tb_WarningMeasures】:预警ID
	private String DeleteTime;
	private String DeleteUserID;
	private String ID;
	private String Measures;
	private String PublishTime;
	private String PublishUserID;
	private String StandDesc;
	private String State;
	private String UpdateUserID;
	private String WarningID;
	
	/**
	 * These three are not among the table columns listed above; they carry the warning's name and
	 * type alongside the measure.
	 */
	private String WarningName;
	private String WarningTypeName;
	private String WarningTypeID;
	
	public String getMeasures() {
		return Measures;
	}

	public void setMeasures(String measures) {
		Measures = measures;
	}

	public String getStandDesc() {
		return StandDesc;
	}

	public void setStandDesc(String standDesc) {
		StandDesc = standDesc;
	}

	/**
	 * The getter is named getWarningTypeIDs while the setter is setWarningTypeID; both use the
	 * single WarningTypeID field.
	 */
	public String getWarningTypeIDs() {
		return WarningTypeID;
	}

	public void setWarningTypeID(String warningTypeID) {
		WarningTypeID = warningTypeID;
	}

	public String getWarningTypeName() {
		return WarningTypeName;
	}

	public void setWarningTypeName(String warningTypeName) {
		WarningTypeName = warningTypeName;
	}

	public String getDeleteTime() {
		return DeleteTime;
	}

	public void setDeleteTime(String deleteTime) {
		DeleteTime = deleteTime;
	}

	public String getDeleteUserID() {
		return DeleteUserID;
	}

	public void setDeleteUserID(String deleteUserID) {
		DeleteUserID = deleteUserID;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}


	public String getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}

	public String getPublishUserID() {
		return PublishUserID;
	}

	public void setPublishUserID(String publishUserID) {
		PublishUserID = publishUserID;
	}

	/**
	 * Holds the delete-state column as text; nothing here filters out deleted records.
	 */
	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getWarningID() {
		return WarningID;
	}

	public void setWarningID(String warningID) {
		WarningID = warningID;
	}

	public String getUpdateUserID() {
		return UpdateUserID;
	}

	public void setUpdateUserID(String updateUserID) {
		UpdateUserID = updateUserID;
	}

	public String getWarningName() {
		return WarningName;
	}

	public void setWarningName(String warningName) {
		WarningName = warningName;
	}
	
}
