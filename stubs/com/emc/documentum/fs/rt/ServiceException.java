// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.rt;

public class ServiceException extends Exception
{
	public ServiceException(String message)
	{
		super(message);
	}
}
