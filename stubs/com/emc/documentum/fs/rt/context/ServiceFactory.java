// Stand-in for the DFS client runtime, which no registry serves.
package com.emc.documentum.fs.rt.context;

import com.emc.documentum.fs.rt.ServiceException;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceFactory
{
	/**
	 * Returns a proxy that posts each call, with the context's identity and transfer mode, to
	 * contextRoot/moduleName/interface name as a serialized array, and returns the service's answer
	 * or throws the ServiceException it raised.
	 */
	public <T> T getRemoteService(Class<T> type, IServiceContext context, String moduleName, String contextRoot)
	{
		ContextFactory.ServiceContext serviceContext = (ContextFactory.ServiceContext) context;
		Object transferMode = serviceContext.profile == null ? null : serviceContext.profile.getTransferMode();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) ->
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(contextRoot + "/" + moduleName + "/" + type.getSimpleName()).openConnection();
			connection.setDoOutput(true);
			try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream()))
			{
				out.writeObject(new Object[] { method.getName(), args, serviceContext.identity, transferMode });
			}
			try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream()))
			{
				Object answer = in.readObject();
				if (answer instanceof ServiceException)
				{
					throw (ServiceException) answer;
				}
				return answer;
			}
		}));
	}
}
