// Stands in for Play services' Google+ Person: a signed-in person's id, display name and photo.
package com.google.android.gms.plus.model.people;

public class Person {

	private final String id;
	private final String displayName;
	private final Image image;

	public Person(String id, String displayName, String imageUrl) {
		this.id = id;
		this.displayName = displayName;
		this.image = new Image(imageUrl);
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	/** The person's profile page; this sign-in service has none. */
	public String getUrl() {
		return null;
	}

	public Image getImage() {
		return image;
	}

	public static class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}
}
