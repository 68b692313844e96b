package com.oblenia.tools;

/**
 * The {@link Domain} interface holds all the necessary functions that a user can
 * access from a specific Oblenia domain.
 * 
 *
 */
public interface Domain {

	/**
	 * DeploymentManager passes this name to ConfigurationService.getDomain to find the domain it
	 * deploys to, undeploys from or reconfigures. Changing it changes which domain those actions
	 * reach.
	 */
	public final static String INFO20_DOMAIN_NAME = "Info20";
	
	/**
	 * Adds a Rate Limit to a particular mashup feed.
	 * 
	 * @param feedName
	 * @param rateValue
	 * @throws Exception 
	 */
	void addRateLimit(final String feedName, final int rateValue) throws Exception;
	
	/**
	 * Updates a Rate Limit to a particular mashup feed.
	 * 
	 * @param feedName
	 * @param rateValue
	 * @throws Exception 
	 */
	void updateRateLimit(final String feedName, final int rateValue) throws Exception;
	
	/**
	 * Removes a Rate Limit from an mashup feed.
	 * 
	 * @param feedName
	 * @throws Exception 
	 */
	void removeRateLimit(final String feedName) throws Exception;
	
	/**
	 * Adds a Client IP filter at a specified position.
	 * 
	 * @param clientIP
	 * @param position
	 * @param pass
	 * @throws Exception 
	 */
	void addClientIPFilter(final String clientIP, final int position, final boolean pass) throws Exception;
	
	/**
	 * Deletes a Client IP filter.
	 * 
	 * @param clientIP
	 * @throws Exception 
	 */
	void deleteClientIPFilter(final String clientIP) throws Exception;
	
	/**
	 * Adds a filter for an attribute at an element. For example, an attribute like id at
	 * element version, id would be the filterName and version would be element
	 * 
	 * @param filterName
	 * @param element
	 * @param attribute
	 * @throws Exception 
	 */
	void addGlobalFilter(final String filterName, final String element, final String attribute) throws Exception;
	
	/**
	 * Deletes an attribute which is filtered at an global element
	 * 
	 * @param element name
	 * @param attributeName
	 * @throws ObleniaClientException
	 */
	void deleteGlobalFilter(final String element, final String attributeName) throws ObleniaClientException;
	
	/**
	 * Delete an element filter e.g. /products/product/items/item 
	 * 
	 * @param xPath
	 * @throws ObleniaClientException
	 */
	void deleteElementFilter(final String xPath) throws ObleniaClientException;
	
	/**
	 * Adds an element filter, for example filter at path /products/product/items/item
	 * 
	 * @param xPath
	 * @param regExp
	 * @param policyEnabled
	 * @param pass
	 * @throws ObleniaClientException 
	 */
	void addElementFilter(final String xPath, final String regExp, final String policyEnabled, final boolean pass) throws ObleniaClientException;
	
	/**
	 * Returns the feed type for a XPATHRefName (i.e., ordersFeed)
	 * 
	 * @param xPathRefName
	 * @return
	 */
	String getFeedTypeForXpathRefName(String xPathRefName) throws Exception;
	
	/**
	 * Enables/Disables the policy.
	 * 
	 * @param policyName
	 * @param enable
	 */
	public void enableDisablePolicy(String policyName, boolean enable) throws Exception;
	
	/**
	 * Returns true if the specified policy is enabled otherwise false
	 * 
	 * @param policyName
	 * @return
	 */
	public boolean isPolicyEnabled(String policyName) throws Exception;
}
