// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.datamodel.core.content;

import java.io.Serializable;

public abstract class Content implements Serializable
{
	private RenditionType renditionType;
	private String format;

	public void setRenditionType(RenditionType renditionType)
	{
		this.renditionType = renditionType;
	}

	public void setFormat(String format)
	{
		this.format = format;
	}

	public String getFormat()
	{
		return format;
	}
}
