// Stand-in for the service's client types, written from their callers.
package com.service.mojdarts.synapps.com.client;

public interface IDARTSServiceXHB
{
}
