package com.nortazo.form;

/**
 * Form state held by the login screen. It carries no values yet.
 */
public class SignUpForm {

	public SignUpForm() {

	}
}
