// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.datamodel.core.context;

import java.io.Serializable;

public class RepositoryIdentity implements Serializable
{
	private String repositoryName;
	private String userName;
	private String password;

	public void setRepositoryName(String repositoryName)
	{
		this.repositoryName = repositoryName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getPassword()
	{
		return password;
	}
}
