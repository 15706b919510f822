// Stands in for Simple Facebook's SimpleFacebookConfiguration: the app id and the permissions
// that login asks for.
package com.sromku.simple.fb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleFacebookConfiguration {

	private final String appId;
	private final List<Permission> permissions;

	private SimpleFacebookConfiguration(Builder builder) {
		appId = builder.appId;
		permissions = builder.permissions;
	}

	public String getAppId() {
		return appId;
	}

	public List<Permission> getPermissions() {
		return new ArrayList<Permission>(permissions);
	}

	public static class Builder {
		private String appId;
		private List<Permission> permissions = new ArrayList<Permission>();

		public Builder setAppId(String appId) {
			this.appId = appId;
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			this.permissions = new ArrayList<Permission>(Arrays.asList(permissions));
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(this);
		}
	}
}
