package com.oblenia.tools;

/**
 * A {@link SNConsole} interface
 * 
 *
 */
public interface SNConsole {

	/**
	 * Method to connect to the API Gateway multi tenant host. This has to be
	 * done prior to using this refer.
	 * 
	 * @param host
	 * @param userName
	 * @param password
	 * @throws Exception
	 */
	public void connect(final String host, final String userName,
			final String password) throws Exception;

	/**
	 * Return an instance of a ConfigurationService object obtained from the Oblenia
	 * server. You will need this for out of band configuration administration.
	 * 
	 * @return
	 */
	public ConfigurationService getConfigurationService() throws Exception;

	/**
	 * Return an instance of a StatisticsService object obtained from the Oblenia
	 * server. You will need this for obtaining real time statistics.
	 * 
	 * @return
	 */
	public StatisticsService getMontitorinService() throws Exception;
	
	/**
	 * Returns the service used to test the connected credentials and to change the user's
	 * password. DeploymentManager calls connect before it uses any of these services.
	 */
	public SecurityService getSecurityService() throws Exception;
}
