/*
 * Holds a city's name and id together with those of its state and country.
 * CareerDao.findLocationIds fills one from a city_list row, or returns null instead when nothing
 * matches.
 */
package com.nortazo.database;

public class LocationRecord {
	
	/**
	 * Every field starts null, so an unset one reads as null; ids are strings because they are
	 * read with getString.
	 */
	private String cityId =null;
	private String cityName =null;
	private String stateId =null;
	private String stateName =null;
	private String countryId =null;
	private String countryName =null;
	
	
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
	public String getCountryId() {
		return countryId;
	}
	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	@Override
	public String toString() {
		return "Country ID :"+countryId +"  Country Name:"+ countryName+"  State Id :"+stateId +"  State Name :"+ stateName+ "  City ID :"+cityId + "   City Name :"+cityName ;
	}

}
