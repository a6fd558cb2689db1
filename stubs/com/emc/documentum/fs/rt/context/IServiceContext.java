// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.rt.context;

import com.emc.documentum.fs.datamodel.core.context.RepositoryIdentity;
import com.emc.documentum.fs.datamodel.core.profiles.ContentTransferProfile;

public interface IServiceContext
{
	void addIdentity(RepositoryIdentity identity);

	void setProfile(ContentTransferProfile profile);
}
