package com.oblenia.tools;

/**
 * Interface that is responsible for managing the available domains into the
 * Oblenia host. A domain is a group of API's that a user can work with
 * 
 *
 */
public interface ConfigurationService {

	/**
	 * This method is will provide a {@link Domain} instance when provided with fully qualified
	 * domain name.
	 * @param domainName
	 * @return
	 */
	Domain getDomain(final String domainName);
}
