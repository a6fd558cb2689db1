// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.datamodel.core.content;

public enum ContentTransferMode
{
	UCF, MTOM
}
