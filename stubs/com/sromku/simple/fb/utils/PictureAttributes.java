// Stands in for Simple Facebook's PictureAttributes: the size and shape asked for a profile
// picture.
package com.sromku.simple.fb.utils;

public class PictureAttributes {

	public enum PictureType {
		SQUARE
	}

	private int height;
	private int width;
	private PictureType type;

	PictureAttributes() {
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setType(PictureType type) {
		this.type = type;
	}
}
