// Stands in for Simple Facebook's Permission: the Facebook permissions the app asks for.
package com.sromku.simple.fb;

public enum Permission {
	PUBLIC_PROFILE("public_profile"),
	EMAIL("email");

	private final String value;

	Permission(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
