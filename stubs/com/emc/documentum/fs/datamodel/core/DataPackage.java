// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.datamodel.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataPackage implements Serializable
{
	private List<DataObject> dataObjects = new ArrayList<DataObject>();

	public void addDataObject(DataObject dataObject)
	{
		dataObjects.add(dataObject);
	}

	public List<DataObject> getDataObjects()
	{
		return dataObjects;
	}
}
