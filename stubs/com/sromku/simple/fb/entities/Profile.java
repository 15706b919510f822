// Stands in for Simple Facebook's Profile entity: the fields of a Facebook profile that a profile
// request asked for (Properties).
package com.sromku.simple.fb.entities;

import com.sromku.simple.fb.utils.PictureAttributes;

import java.util.HashMap;
import java.util.Map;

public class Profile {

	private final Map<String, String> fields;

	public Profile(Map<String, String> fields) {
		this.fields = new HashMap<String, String>(fields);
	}

	public String getId() {
		return fields.get(Properties.ID);
	}

	public String getFirstName() {
		return fields.get(Properties.FIRST_NAME);
	}

	public String getLastName() {
		return fields.get(Properties.LAST_NAME);
	}

	public String getEmail() {
		return fields.get(Properties.EMAIL);
	}

	public String getPicture() {
		return fields.get(Properties.PICTURE);
	}

	/** The profile fields to fetch; the picture can carry its size and shape. */
	public static class Properties {
		public static final String ID = "id";
		public static final String FIRST_NAME = "first_name";
		public static final String LAST_NAME = "last_name";
		public static final String EMAIL = "email";
		public static final String PICTURE = "picture";

		private final Map<String, PictureAttributes> names;

		private Properties(Map<String, PictureAttributes> names) {
			this.names = names;
		}

		public boolean has(String name) {
			return names.containsKey(name);
		}

		public static class Builder {
			private final Map<String, PictureAttributes> names = new HashMap<String, PictureAttributes>();

			public Builder add(String name) {
				names.put(name, null);
				return this;
			}

			/**
			 * The attributes are stored but nothing reads them, so any picture size or shape is
			 * ignored in this stub, while Simple Facebook passes them on in the profile request.
			 */
			public Builder add(String name, PictureAttributes attributes) {
				names.put(name, attributes);
				return this;
			}

			public Properties build() {
				return new Properties(new HashMap<String, PictureAttributes>(names));
			}
		}
	}
}
