// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.datamodel.core.profiles;

import com.emc.documentum.fs.datamodel.core.content.ContentTransferMode;

public class ContentTransferProfile
{
	private ContentTransferMode transferMode;

	public void setTransferMode(ContentTransferMode transferMode)
	{
		this.transferMode = transferMode;
	}

	public ContentTransferMode getTransferMode()
	{
		return transferMode;
	}
}
