// Stand-in for the service's client types, written from their callers.
package com.synapps.moj.dfs.response;

import java.io.Serializable;

public class DARTSResponse implements Serializable
{
	public String code;
	public String message;
}
