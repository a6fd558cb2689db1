// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.datamodel.core;

import java.io.Serializable;

public class ObjectIdentity implements Serializable
{
	private String repositoryName;

	public ObjectIdentity(String repositoryName)
	{
		this.repositoryName = repositoryName;
	}
}
