/*
 * Plain holder for one course or career entry, with string details, a double rating and ParseFile
 * references for the icon, brochure and image. name and mode have only setters here, setAppStatus
 * writes the status field, and brochureFile has only a getter.
 */
package com.nortazo.database;

import com.parse.ParseFile;

public class CareerRecord {
	
	private String name;
	private String type;
	private String duration;
	private String description;
	private String fee;
	private ParseFile iconFile;
	private ParseFile brochureFile;
	private ParseFile imageFile;
	private String category;
	private String level;
	private String mode;
	private String eligibility;
	/**
	 * A double that defaults to 0.0 until setRating is called.
	 */
	private double rating;
	private String status;
	
	
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public ParseFile getIconFile() {
		return iconFile;
	}
	public void setIconFile(ParseFile iconFile) {
		this.iconFile = iconFile;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public ParseFile getBrochureFile() {
		return brochureFile;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setAppStatus(String status) {
		this.status = status;
	}
	public ParseFile getImageFile() {
		return imageFile;
	}
	public void setImageFile(ParseFile imageFile) {
		this.imageFile = imageFile;
	}
	public String getEligibility() {
		return eligibility;
	}
	public void setEligibility(String eligibility) {
		this.eligibility = eligibility;
	}
	public double getRating() {
		return rating;
	}
	public void setRating(double rating) {
		this.rating = rating;
	}

	/**
	 * Dereferences iconFile and getBrochureFile(), so both must be non-null; type and duration are
	 * joined with no space, and description, eligibility, rating and status are left out.
	 */
	@Override
	public String toString() {
		return name  +" "+type + duration+ " "+ fee+" "+iconFile.getUrl() + " "+getBrochureFile().getUrl()+" "+category+" "+level+" "+mode ;
	}
}
