package com.oblenia.tools;

/**
 * The {@link SecurityService} interface represents the functionality that is exposed
 * by the secure domain in a multitenant application.
 * 
 *
 */
public interface SecurityService {
	/**
	 * Test if valid credentials were used.
	 * 
	 * @throws ObleniaClientException
	 */
	public void testValidCredential() throws ObleniaClientException;
	
	/**
	 * Changes the password on a user.
	 * 
	 * @param pwd
	 * @throws ObleniaClientException
	 */
	public void changePassword(String pwd) throws ObleniaClientException;
}
