/*
 * Stand-in for the Oblenia SDK runtime and host (see README): the real runtime
 * and host cannot be had. It keeps the host's state in files under the folder
 * named by the system property sn.host.dir (default: sn in java.io.tmpdir),
 * one subfolder per host name. Sign-in is a plain stand-in: users and their
 * passwords are kept in users.properties in the host's folder.
 */
package com.oblenia.tools.internal;

import com.oblenia.schemas.soi.statistics.GetStatisticsResponse;
import com.oblenia.tools.ConfigurationService;
import com.oblenia.tools.Domain;
import com.oblenia.tools.ObleniaClientException;
import com.oblenia.tools.SNConsole;
import com.oblenia.tools.SecurityService;
import com.oblenia.tools.StatisticsService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class ObleniaConsoleImpl implements SNConsole, ConfigurationService, SecurityService, StatisticsService {

	private File _hostDir = null;
	private String _userName = null;
	private String _password = null;

	public void connect(String host, String userName, String password) throws Exception {
		if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
			throw new ObleniaClientException("A user name and a password are required");
		}
		String hostsDir = System.getProperty("sn.host.dir", new File(System.getProperty("java.io.tmpdir"), "sn").getPath());
		_hostDir = new File(hostsDir, host);
		Properties users = loadUsers();
		String known = users.getProperty(userName);
		if (known == null) {
			users.setProperty(userName, password);
			saveUsers(users);
		} else if (!known.equals(password)) {
			throw new ObleniaClientException("Invalid user name or password");
		}
		_userName = userName;
		_password = password;
	}

	public ConfigurationService getConfigurationService() {
		return this;
	}

	public StatisticsService getMontitorinService() {
		return this;
	}

	public SecurityService getSecurityService() {
		return this;
	}

	public Domain getDomain(String domainName) {
		return DomainImpl.load(new File(_hostDir, domainName + ".domain"));
	}

	public void testValidCredential() throws ObleniaClientException {
		if (!_password.equals(loadUsers().getProperty(_userName))) {
			throw new ObleniaClientException("Invalid user name or password");
		}
	}

	public void changePassword(String pwd) throws ObleniaClientException {
		if (pwd == null || pwd.isEmpty()) {
			throw new ObleniaClientException("The new password is empty");
		}
		Properties users = loadUsers();
		users.setProperty(_userName, pwd);
		saveUsers(users);
		_password = pwd;
	}

	public GetStatisticsResponse getGlobalPolicyStatistics() {
		return new GetStatisticsResponse();
	}

	public GetStatisticsResponse getRateLimitStatisticsForAFeed(String feedName) {
		return new GetStatisticsResponse();
	}

	private Properties loadUsers() throws ObleniaClientException {
		Properties users = new Properties();
		File file = new File(_hostDir, "users.properties");
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				users.load(in);
			} catch (IOException e) {
				throw new ObleniaClientException(e);
			}
		}
		return users;
	}

	private void saveUsers(Properties users) throws ObleniaClientException {
		_hostDir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(_hostDir, "users.properties"))) {
			users.store(out, "Users of the stand-in Oblenia host");
		} catch (IOException e) {
			throw new ObleniaClientException(e);
		}
	}
}
