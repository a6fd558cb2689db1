// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.datamodel.core.content;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileContent extends Content
{
	private String localPath;
	private byte[] bytes;

	public void setLocalPath(String localPath)
	{
		this.localPath = localPath;
	}

	public byte[] getBytes()
	{
		return bytes;
	}

	// the file is read when the call is sent, so its bytes travel with it as an attachment would
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		bytes = Files.readAllBytes(Paths.get(localPath));
		out.defaultWriteObject();
	}
}
