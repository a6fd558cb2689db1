// Stand-in for the service's client types, written from their callers.
package com.service.mojdarts.synapps.com.client;

import com.emc.documentum.fs.datamodel.core.DataPackage;
import com.emc.documentum.fs.rt.ServiceException;
import com.synapps.moj.dfs.response.DARTSResponse;

public interface IDARTSService
{
	DARTSResponse addAudio(String xml, DataPackage dataPackage) throws ServiceException;
}
