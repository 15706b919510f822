// Stands in for Simple Facebook's Attributes: makes the attribute holders a request takes.
package com.sromku.simple.fb.utils;

public class Attributes {

	public static PictureAttributes createPictureAttributes() {
		return new PictureAttributes();
	}
}
