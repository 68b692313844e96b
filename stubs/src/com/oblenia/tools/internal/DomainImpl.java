/*
 * Stand-in for the Oblenia SDK runtime and host (see README): a domain of the
 * host, with its client IP rules, data filters, policies and rate limits. It
 * saves itself in the host's folder after each change, and deploys
 * applications into apps/<application name> there.
 */
package com.oblenia.tools.internal;

import com.oblenia.tools.Domain;
import com.oblenia.tools.ObleniaClientException;
import com.oblenia.tools.internal.cip.MatchRuleData;
import com.oblenia.tools.internal.filter.ElementFilter;
import com.oblenia.tools.internal.filter.STransformData;
import com.oblenia.tools.internal.filter.XPathData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DomainImpl implements Domain, Serializable {

	private static final long serialVersionUID = 1L;
	private static final List<String> FEED_TYPES = Arrays.asList("rss", "atom", "xml");
	private static final String CLIENT_IP_POLICY = "ClientIP";

	private transient File _file = null;
	private Map<String, MatchRuleData> _clientRules = new LinkedHashMap<String, MatchRuleData>();
	private Map<String, ElementFilter> _filters = new HashMap<String, ElementFilter>();
	private Set<String> _disabledPolicies = new HashSet<String>();
	private Map<String, Integer> _rateLimits = new HashMap<String, Integer>();
	private int _filterCount = 0;

	static DomainImpl load(File file) {
		DomainImpl domain = new DomainImpl();
		if (file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				domain = (DomainImpl) in.readObject();
			} catch (Exception e) {
				throw new RuntimeException("Failed to read the domain " + file, e);
			}
		}
		domain._file = file;
		return domain;
	}

	public void addRateLimit(String feedName, int rateValue) throws Exception {
		_rateLimits.put(feedName, rateValue);
		save();
	}

	public void updateRateLimit(String feedName, int rateValue) throws Exception {
		if (!_rateLimits.containsKey(feedName)) {
			throw new ObleniaClientException("No rate limit for the feed " + feedName);
		}
		addRateLimit(feedName, rateValue);
	}

	public void removeRateLimit(String feedName) throws Exception {
		if (_rateLimits.remove(feedName) == null) {
			throw new ObleniaClientException("No rate limit for the feed " + feedName);
		}
		save();
	}

	public void addClientIPFilter(String clientIP, int position, boolean pass) throws Exception {
		_clientRules.put(clientIP, new MatchRuleData(clientIP, position, pass ? "Allow" : "Deny"));
		save();
	}

	public void deleteClientIPFilter(String clientIP) throws Exception {
		if (_clientRules.remove(clientIP) == null) {
			throw new ObleniaClientException("No client IP rule for " + clientIP);
		}
		save();
	}

	public Set<MatchRuleData> getClientPolicy() {
		return new LinkedHashSet<MatchRuleData>(_clientRules.values());
	}

	public ElementFilter getDataFilters(String feedType) throws ObleniaClientException {
		ElementFilter filters = _filters.get(feedType(feedType));
		return filters == null ? new ElementFilter() : filters;
	}

	public void addGlobalFilter(String feedType, String searchString, String replaceString) throws Exception {
		String type = feedType(feedType);
		filtersFor(type).getSTXData().add(new STransformData(nextName(type), false, searchString, replaceString, null));
		save();
	}

	public void deleteGlobalFilter(String feedType, String searchString) throws ObleniaClientException {
		if (!getDataFilters(feedType).getSTXData().removeIf(d -> !d.isElementFilter() && d.getSearchString().equals(searchString))) {
			throw new ObleniaClientException("No global filter for " + searchString + " on " + feedType);
		}
		save();
	}

	public void addElementFilter(String feedType, String elementName, String maskString, boolean maskAttributes) throws ObleniaClientException {
		String type = feedType(feedType);
		String name = nextName(type);
		filtersFor(type).getSTXData().add(new STransformData(name, true, null, null, maskString));
		filtersFor(type).getXPathData().add(new XPathData(name, elementName));
		save();
	}

	public void deleteElementFilter(String variableName) throws ObleniaClientException {
		ElementFilter filters = _filters.get(getFeedTypeForXpathRefName(variableName));
		filters.getSTXData().removeIf(d -> d.getRefName().equals(variableName));
		filters.getXPathData().removeIf(d -> d.getName().equals(variableName));
		save();
	}

	public String getFeedTypeForXpathRefName(String xPathRefName) throws ObleniaClientException {
		for (Map.Entry<String, ElementFilter> entry : _filters.entrySet()) {
			for (XPathData data : entry.getValue().getXPathData()) {
				if (data.getName().equals(xPathRefName)) {
					return entry.getKey();
				}
			}
		}
		throw new ObleniaClientException("No element filter named " + xPathRefName);
	}

	public void enableDisablePolicy(String policyName, boolean enable) throws Exception {
		if (enable) {
			_disabledPolicies.remove(policyKey(policyName));
		} else {
			_disabledPolicies.add(policyKey(policyName));
		}
		save();
	}

	public boolean isPolicyEnabled(String policyName) throws Exception {
		return !_disabledPolicies.contains(policyKey(policyName));
	}

	public void deploy(String installDir, File zipFile, File domainResources, String appName) throws ObleniaClientException {
		File appDir = applicationDir(appName);
		if (appDir.exists()) {
			throw new ObleniaClientException("Application " + appName + " is already deployed");
		}
		copyApplication(appDir, zipFile, domainResources);
	}

	public void reconfigureApplication(String installDir, File zipFile, File domainResources, String appName) throws ObleniaClientException {
		copyApplication(deployedApplication(appName), zipFile, domainResources);
	}

	public void unDeploy(String installDir, String appName) throws ObleniaClientException {
		File appDir = deployedApplication(appName);
		for (File file : appDir.listFiles()) {
			file.delete();
		}
		appDir.delete();
	}

	private File applicationDir(String appName) {
		return new File(_file.getParentFile(), "apps" + File.separator + appName);
	}

	private File deployedApplication(String appName) throws ObleniaClientException {
		File appDir = applicationDir(appName);
		if (!appDir.exists()) {
			throw new ObleniaClientException("Application " + appName + " is not deployed");
		}
		return appDir;
	}

	private void copyApplication(File appDir, File zipFile, File domainResources) throws ObleniaClientException {
		appDir.mkdirs();
		try {
			Files.copy(zipFile.toPath(), new File(appDir, zipFile.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			Files.copy(domainResources.toPath(), new File(appDir, domainResources.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new ObleniaClientException(e);
		}
	}

	private String feedType(String feedType) throws ObleniaClientException {
		String type = feedType.toLowerCase();
		if (!FEED_TYPES.contains(type)) {
			throw new ObleniaClientException("Unknown feed type " + feedType + ", expected Atom, RSS or XML");
		}
		return type;
	}

	private String policyKey(String policyName) throws ObleniaClientException {
		return CLIENT_IP_POLICY.equals(policyName) ? policyName : feedType(policyName);
	}

	private ElementFilter filtersFor(String type) {
		return _filters.computeIfAbsent(type, t -> new ElementFilter());
	}

	private String nextName(String type) {
		_filterCount++;
		return type + _filterCount;
	}

	private void save() throws ObleniaClientException {
		_file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(_file))) {
			out.writeObject(this);
		} catch (IOException e) {
			throw new ObleniaClientException(e);
		}
	}
}
