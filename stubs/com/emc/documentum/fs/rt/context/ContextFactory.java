// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.rt.context;

import com.emc.documentum.fs.datamodel.core.context.RepositoryIdentity;
import com.emc.documentum.fs.datamodel.core.profiles.ContentTransferProfile;

public class ContextFactory
{
	public static ContextFactory getInstance()
	{
		return new ContextFactory();
	}

	public IServiceContext newContext()
	{
		return new ServiceContext();
	}

	// the stand-in keeps the context on the client and sends its identity with every call
	public IServiceContext register(IServiceContext context, String moduleName, String contextRoot)
	{
		return context;
	}

	static class ServiceContext implements IServiceContext
	{
		RepositoryIdentity identity;
		ContentTransferProfile profile;

		public void addIdentity(RepositoryIdentity identity)
		{
			this.identity = identity;
		}

		public void setProfile(ContentTransferProfile profile)
		{
			this.profile = profile;
		}
	}
}
