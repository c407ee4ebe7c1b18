/*
 * Stand-in for the maker's licensing code, which is in no part of this project. No key exists
 * here: this class verifies no activation code, derives no code and holds no stored key, so
 * ActivationDialog never finds an activation valid and the program stays unregistered (trial).
 * It has only the members ActivationDialog calls.
 */
package com.obvelor.licensing;

public final class ActivationCodec {

	private static ActivationCodec instance;

	private ActivationCodec() {
	}

	public static synchronized ActivationCodec getInstance() {
		if (instance == null)
			instance = new ActivationCodec();
		return instance;
	}

	/** Without the maker's key no code can be checked, so none passes. */
	public boolean checkProduct(String productId, String email, String code) {
		return false;
	}

	/** Without the maker's key no code can be checked, so none passes. */
	public boolean verify(String salt, String owner, String code) {
		return false;
	}

	/** No key is stored by this stand-in. */
	public String loadStoredKey() {
		return null;
	}

	/** No code can be derived without the maker's key. */
	public String deriveKey(String salt, String email) {
		return null;
	}

	/** No code can be converted without the maker's key. */
	public String transform(String code) {
		return null;
	}

	/**
	 * The product key a user would quote when validating by hand. The maker's derivation is not
	 * here, so the source is shown as it is.
	 */
	public static String computeProductKey(String source) {
		return source;
	}
}
