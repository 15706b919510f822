/*
 * Names one configuration file through its single constant, read with getFileName.
 */
package com.nortazo.api;

public enum ConfigFile {

	CONFIG_FILE("carrerlift.txt");

	private String fileName;

	ConfigFile(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

}
