// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.datamodel.core;

import com.emc.documentum.fs.datamodel.core.content.Content;

import java.io.Serializable;
import java.util.List;

public class DataObject implements Serializable
{
	private ObjectIdentity identity;
	private List<Content> contents;

	public DataObject(ObjectIdentity identity)
	{
		this.identity = identity;
	}

	public void setContents(List<Content> contents)
	{
		this.contents = contents;
	}

	public List<Content> getContents()
	{
		return contents;
	}
}
