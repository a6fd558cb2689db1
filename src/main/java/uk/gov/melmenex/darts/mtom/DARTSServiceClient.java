package uk.gov.melmenex.darts.mtom;

import com.emc.documentum.fs.datamodel.core.content.ContentTransferMode;
import com.emc.documentum.fs.datamodel.core.context.RepositoryIdentity;
import com.emc.documentum.fs.datamodel.core.profiles.ContentTransferProfile;
import com.emc.documentum.fs.rt.context.ContextFactory;
import com.emc.documentum.fs.rt.context.IServiceContext;
import com.emc.documentum.fs.rt.context.ServiceFactory;
import com.service.mojdarts.synapps.com.client.IDARTSService;
import com.service.mojdarts.synapps.com.client.IDARTSServiceXHB;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ResourceBundle;

/**
 * Base for the command-line clients. Each factory method loads the connection bundle, builds a
 * repository identity from the caller's credentials, registers a service context for moduleName at
 * contextRoot and returns a remote proxy. The methods differ only in the interface returned and in
 * the content transfer profile set.
 */
public class DARTSServiceClient
{
	/**
	 * These fields are set on every call to getConfig(), so they stay null until one of the
	 * factory methods has run.
	 */
	static String moduleName = null;
	static String repository = null;

	/**
	 * Sets no transfer profile, so the runtime's default content transfer mode applies.
	 */
	protected static IDARTSService getDARTSService(String contextRoot, String user, String password) throws Exception
	{
		// get configuration info
		getConfig();
		
		// get the ContextFactory instance
		ContextFactory contextFactory = ContextFactory.getInstance();  

		// allocate a service context
		IServiceContext context = contextFactory.newContext();  

		// create an identity and add it to the context
		RepositoryIdentity repoId = new RepositoryIdentity();  
		repoId.setRepositoryName(repository);  
		repoId.setUserName(user);  
		repoId.setPassword(password);
		context.addIdentity(repoId); 

		// register the context
		IServiceContext registeredContext = contextFactory.register(context, moduleName, contextRoot);  

		// get the service
		ServiceFactory serviceFactory = new ServiceFactory();  
		IDARTSService service = serviceFactory.getRemoteService(IDARTSService.class, registeredContext, moduleName, contextRoot);  

		return service;
	}

    protected static IDARTSServiceXHB getDARTSServiceXHB(String contextRoot, String user, String password) throws Exception
    {
        // get configuration info
        getConfig();
        
        // get the ContextFactory instance
        ContextFactory contextFactory = ContextFactory.getInstance();  

        // allocate a service context
        IServiceContext context = contextFactory.newContext();  

        // create an identity and add it to the context
        RepositoryIdentity repoId = new RepositoryIdentity();  
        repoId.setRepositoryName(repository);  
        repoId.setUserName(user);  
        repoId.setPassword(password);
        context.addIdentity(repoId); 

        // register the context
        IServiceContext registeredContext = contextFactory.register(context, moduleName, contextRoot);  

        // get the service
        ServiceFactory serviceFactory = new ServiceFactory();  
        IDARTSServiceXHB service = serviceFactory.getRemoteService(IDARTSServiceXHB.class, registeredContext, moduleName, contextRoot);  

        return service;
    }
	
	/**
	 * Same as getDARTSService, but with a UCF transfer profile.
	 */
	protected static IDARTSService getDARTSServiceWithUCF(String contextRoot, String user, String password) throws Exception
	{
		// get configuration info
		getConfig();
		
		// get the ContextFactory instance
		ContextFactory contextFactory = ContextFactory.getInstance();  

		// allocate a service context
		IServiceContext context = contextFactory.newContext();  

		// create an identity and add it to the context
		RepositoryIdentity repoId = new RepositoryIdentity();  
		repoId.setRepositoryName(repository);  
		repoId.setUserName(user);  
		repoId.setPassword(password);
		context.addIdentity(repoId);  

		// create a content transfer profile for UCF and add it to the context
		ContentTransferProfile contentTransferProfile = new ContentTransferProfile();  
		contentTransferProfile.setTransferMode(ContentTransferMode.UCF);  
		// The profile must be on the context before register(), because the registered context is
		// what the proxy is built from.
		context.setProfile(contentTransferProfile);  

		// register the context
		IServiceContext registeredContext = contextFactory.register(context, moduleName, contextRoot);  

		// get the service
		ServiceFactory serviceFactory = new ServiceFactory();  
		IDARTSService service = serviceFactory.getRemoteService(IDARTSService.class, registeredContext, moduleName, contextRoot);  

		return service;
	}

	/**
	 * Same as getDARTSService, but content goes as MTOM attachments.
	 */
	protected static IDARTSService getDARTSServiceWithMTOM(String contextRoot, String user, String password) throws Exception
	{
		// get configuration info
		getConfig();
		
		// get the ContextFactory instance
		ContextFactory contextFactory = ContextFactory.getInstance();  

		// allocate a service context
		IServiceContext context = contextFactory.newContext();  

		// create an identity and add it to the context
		RepositoryIdentity repoId = new RepositoryIdentity();  
		repoId.setRepositoryName(repository);  
		repoId.setUserName(user);  
		repoId.setPassword(password);
		context.addIdentity(repoId);  

		// create a content transfer profile for MTOM and add it to the context
		ContentTransferProfile contentTransferProfile = new ContentTransferProfile();  
		contentTransferProfile.setTransferMode(ContentTransferMode.MTOM);  
		context.setProfile(contentTransferProfile);  

		// register the context
		IServiceContext registeredContext = contextFactory.register(context, moduleName, contextRoot);  

		// get the service
		ServiceFactory serviceFactory = new ServiceFactory();  
		IDARTSService service = serviceFactory.getRemoteService(IDARTSService.class, registeredContext, moduleName, contextRoot);  

		return service;
	}
	
	private static void getConfig() throws Exception
	{
        // Looks up "connection" on the classpath on every call. A missing bundle or key throws
        // MissingResourceException, so no service is created.
        ResourceBundle config = ResourceBundle.getBundle("connection");

        moduleName = config.getString("moduleName");
        repository = config.getString("repository");
	}


	/**
	 * Reads the whole file as text in the platform default charset. Each line, including the last,
	 * ends with the platform line separator. For example, "a\r\nb" on a "\n" system becomes
	 * "a\nb\n".
	 */
	protected static String getFileContents(File file) throws Exception
	{
		StringBuilder contents = new StringBuilder();
		BufferedReader input =  new BufferedReader(new FileReader(file));

		try {
			String line = null; 
			while (( line = input.readLine()) != null){
				contents.append(line);
				contents.append(System.getProperty("line.separator"));
			}
		}
		finally {
			input.close();
		}

		return contents.toString();
	}
}
