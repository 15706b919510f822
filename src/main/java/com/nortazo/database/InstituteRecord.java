/*
 * Holds one my_institute row. CareerDao copies its fields into columns on insert and fills them
 * from a cursor when listing. The id is a long matching the _inst_id column that deleteMyInstitute
 * compares against, while the city and state ids are kept as strings. toString builds the labelled
 * line that getMyInstitutes prints for each row.
 */
package com.nortazo.database;

public class InstituteRecord {

	
	/**
	 * Defaults to 0 when never set.
	 */
	private long id;
	private String type;
	private String name;
	private String stream;
	private String cityId;
	private String cityName;
	private String stateId;
	private String stateName;
	private String logo;
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStream() {
		return stream;
	}
	public void setStream(String stream) {
		this.stream = stream;
	}
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getStateId() {
		return stateId;
	}
	public void setStateId(String stateId) {
		this.stateId = stateId;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	@Override
	public String toString() {
		return "Inst ID:"+getId() +" Inst Name:"+ getName() +" Inst Type:"+ getType() +" Inst Stream:"+ getStream()+ " Inst City Id:"+ getCityId() +" Inst City Name:"+getCityName() +" Inst State Id:"+getStateId() +" Inst State Name:"+getStateName() +" Inst Logo:"+getLogo();
	}
	
}
