package org.bridetra.ane.common;

/**
 * Receives the signed-in account's user info, as the user-info server answered it, or "" when the
 * sign-in or the fetch failed.
 */
public interface LoginListener {
	void onLoginComplete(String userInfo);
}
