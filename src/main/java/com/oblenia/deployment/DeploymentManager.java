/*
 * Builds a deployable zip of an application from files under an installation directory, then
 * deploys, undeploys or reconfigures it on a remote host through the console API. main reads host,
 * user, password, installation directory and action from positional arguments, always runs
 * configureApp into a temp build directory, then calls doAction. configureApp sets zipFile and
 * domainResources, which deploy and reconfigure pass on, so it must run before them. Each action
 * opens its own console connection, looks up the Info20 domain and casts it to DomainImpl.
 */
package com.oblenia.deployment;

import com.oblenia.tools.Domain;
import com.oblenia.tools.SNConsole;
import com.oblenia.tools.internal.DomainImpl;
import com.oblenia.tools.internal.ObleniaConsoleImpl;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Properties;

public class DeploymentManager {

	private static String APP_NAME = "info20";
	private static String SN_HOST = "host";
	private static String MASHUP_HOST = "mashuphost";
	private static String MASHUP_PORT = "mashupport";
	private static String MASHUP_SECURE_PORT = "mashupsecureport";
	private static String ZIP_FILE = "Info20.jar";
	private static final String INFO20_APP_NAME = "Info20App";
	
	private String _hostName = null;
	private String _userName = null;
	private String _password = null;
	
	private String installDir = null;
	private String resourcesDir = null;
	private String applicationFile = null;
	private String configDir = null;
	private String policiesDir = null;
	private String domainPoliciesFile = null;
	
	private String configPropertiesFile = null;
	
	private File domainResources = null;
	private File zipFile = null;

	/**
	 * Every source path lies under the tools/apps/info20 tree of the installation, except
	 * config.properties, which is read directly from installationDir itself.
	 */
	public DeploymentManager(String installationDir) {
		this.installDir = installationDir+File.separatorChar+File.separatorChar+"tools";
		this.resourcesDir = this.installDir+File.separatorChar+"apps"+File.separatorChar+APP_NAME+File.separatorChar+"resources";
		this.applicationFile = this.installDir+File.separatorChar+"apps"+File.separatorChar+APP_NAME+File.separatorChar+"application.xml";
		this.configDir = this.installDir+File.separatorChar+"apps"+File.separatorChar+APP_NAME+File.separatorChar+"config";
		this.policiesDir = this.installDir+File.separatorChar+"apps"+File.separatorChar+APP_NAME+File.separatorChar+"config"+File.separatorChar+"policies";
		this.domainPoliciesFile = this.installDir+File.separatorChar+"apps"+File.separatorChar+APP_NAME+File.separatorChar+"domain-policies.xml";
		
		this.configPropertiesFile = installationDir+File.separatorChar+"config.properties";
	}
	
	public static void main(String[] args) {
		// Arguments are positional: 0 host, 1 user, 2 password, 3 installation directory, 4
		// action; fewer than five throws ArrayIndexOutOfBoundsException before the try block is
		// reached.
		DeploymentManager deploymentManager = new DeploymentManager(args[3]);
		deploymentManager._hostName = args[0];
		deploymentManager._userName = args[1];
		deploymentManager._password = args[2];
		
		String action = args[4];
		
		try {
			// The build directory is reused across runs in the system temp directory; configureApp
			// clears its info20 subfolder before staging.
			String buildDir = System.getProperty("java.io.tmpdir")+File.separatorChar+"info20build";
			deploymentManager.configureApp(new File(buildDir));
			deploymentManager.doAction(new File(buildDir), action);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The match is case-sensitive, and any other action string does nothing; a null action throws
	 * NullPointerException.
	 */
	public void doAction(File buildDir, String action) {
		if(action.equals("deploy")){
			deploy(_hostName, _userName, _password);
		} else if(action.equals("undeploy")) {
			undeploy(_hostName, _userName, _password);
		} else if(action.equals("reconfigure")) {
			this.updateMashupHubConfiguration(_hostName, _userName, _password);
		} 
	}
	
	public void configureApp(File buildDir) throws Exception {
		File genFolder = new File(buildDir, APP_NAME);
		// Sorting the walked paths in reverse puts each child before its parent directory, so
		// every directory is already empty when its delete runs.
		if(genFolder.exists())
			Files.walk(genFolder.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		
		String name = buildDir.getCanonicalPath()+File.separatorChar+APP_NAME+File.separatorChar+"application"+File.separatorChar+"services"; 
		File servicesDir = new File(name);
		servicesDir.mkdirs();
		
		//copy resources folder
		name = buildDir.getCanonicalPath()+File.separatorChar+APP_NAME+File.separatorChar+"application"+File.separatorChar+"resources"; 
		File resourcesDir = new File(name);
		resourcesDir.mkdirs();
		
		// The application folder is the root of the zip, so application.xml, resources and
		// services sit at the top level of the archive.
		String destapplicationFolderName = buildDir.getCanonicalPath()+File.separatorChar+APP_NAME+File.separatorChar+"application";
		File destappFolder = new File(destapplicationFolderName);
		FileUtil.copyFile(new File(this.applicationFile), new File(destappFolder, "application.xml"));
		FileUtil.copyAllDirectoryContents(new File(this.resourcesDir), resourcesDir);
		
		//copy everything under policies folder
		name = buildDir.getCanonicalPath()+File.separatorChar+APP_NAME+File.separatorChar+"application"+File.separatorChar+"services"+File.separatorChar+"Info20Service"+File.separatorChar+"policies"; 
		File policiesDir = new File(name);
		policiesDir.mkdirs();
		
		FileUtil.copyAllDirectoryContents(new File(this.policiesDir), policiesDir);
		
		String destServiceFolderName = buildDir.getCanonicalPath()+File.separatorChar+APP_NAME+File.separatorChar+"application"+File.separatorChar+"services"+File.separatorChar+"Info20Service";
		File destServiceFolder = new File(destServiceFolderName);
		// The service folder already exists because the mkdirs for its policies subfolder created
		// it.
		this.readReplaceAndWriteConfigFile(destServiceFolder);
		
		this.zipFile = new File(buildDir, ZIP_FILE);
		ZipUtils.zipFolder(destappFolder, this.zipFile);
		
		//Domain Resources e.g. Domain Policies
		this.domainResources = new File(genFolder, "domain-policies.xml");
		FileUtil.copyFile(new File(this.domainPoliciesFile), this.domainResources);
	}
	
	
	/**
	 * Any exception is reduced to its message on standard output, so a failed deploy does not
	 * reach main's handler.
	 */
	private void deploy(String host, String userName, String password) {
		try {
			SNConsole console = new ObleniaConsoleImpl();
			console.connect(host, userName, password);
			DomainImpl domain = (DomainImpl)console.getConfigurationService().getDomain(Domain.INFO20_DOMAIN_NAME);
			
			domain.deploy(this.installDir, this.zipFile, domainResources, INFO20_APP_NAME);
		} catch(Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	private void undeploy(String host, String userName, String password) {
		try {
			SNConsole console = new ObleniaConsoleImpl();
			console.connect(host, userName, password);
			DomainImpl domain = (DomainImpl)console.getConfigurationService().getDomain(Domain.INFO20_DOMAIN_NAME);
			
			domain.unDeploy(this.installDir, INFO20_APP_NAME);
		} catch(Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	private void updateMashupHubConfiguration(String host, String userName, String password) {
		try {
			SNConsole console = new ObleniaConsoleImpl();
			console.connect(host, userName, password);
			DomainImpl domain = (DomainImpl)console.getConfigurationService().getDomain(Domain.INFO20_DOMAIN_NAME);
			
			// Reconfiguration sends the same freshly built zip and domain policies file as deploy.
			domain.reconfigureApplication(this.installDir, this.zipFile, domainResources, INFO20_APP_NAME);
		} catch(Exception e) {
			System.out.println(e.getMessage());
		}
		
	}
	
	private void readReplaceAndWriteConfigFile(File destServiceFolder) throws Exception {
		File service = new File(configDir, "Info20Service.xml");
		String data = FileUtil.readFully(service);
		FileInputStream propStream = new FileInputStream(new File(this.configPropertiesFile));
		Properties props = new Properties();
		props.load(propStream);
		
		data = data.replaceAll("@localhost@", props.getProperty(SN_HOST));
		data = data.replaceAll("@MASHUP_HOST@", props.getProperty(MASHUP_HOST));
		data = data.replaceAll("@PORT@", props.getProperty(MASHUP_PORT));
		data = data.replaceAll("@SECURE_PORT@", props.getProperty(MASHUP_SECURE_PORT));
		
		FileUtil.writefully(new File(destServiceFolder, "Info20Service.xml"), data);
		propStream.close();
	}
}
