// Stand-in for the repository's DARTS service, which can't be had here: it serves addAudio on the
// loopback address and really stores what it is sent. Start with <port> <store folder> <user> <password>.
package standin;

import com.emc.documentum.fs.datamodel.core.DataPackage;
import com.emc.documentum.fs.datamodel.core.content.FileContent;
import com.emc.documentum.fs.datamodel.core.context.RepositoryIdentity;
import com.emc.documentum.fs.rt.ServiceException;
import com.sun.net.httpserver.HttpServer;
import com.synapps.moj.dfs.response.DARTSResponse;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DARTSServiceStandIn
{
	public static void main(String[] args) throws Exception
	{
		Path store = Files.createDirectories(Paths.get(args[1]));
		String user = args[2];
		String password = args[3];
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange ->
		{
			Object answer;
			try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody()))
			{
				// a call is { method name, arguments, identity, transfer mode }
				Object[] call = (Object[]) in.readObject();
				Object[] arguments = (Object[]) call[1];
				RepositoryIdentity identity = (RepositoryIdentity) call[2];
				if (!user.equals(identity.getUserName()) || !password.equals(identity.getPassword()))
				{
					throw new ServiceException("authentication failed for user " + identity.getUserName());
				}
				answer = addAudio(store, (String) arguments[0], (DataPackage) arguments[1]);
			}
			catch (ServiceException e)
			{
				answer = e;
			}
			catch (Exception e)
			{
				answer = new ServiceException("call failed: " + e);
			}
			exchange.sendResponseHeaders(200, 0);
			try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody()))
			{
				out.writeObject(answer);
			}
		});
		server.start();
		System.out.println("DARTS service stand-in on port " + server.getAddress().getPort() + ", storing in " + store);
	}

	private static DARTSResponse addAudio(Path store, String xml, DataPackage dataPackage) throws Exception
	{
		try
		{
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (SAXException e)
		{
			throw new ServiceException("metadata is not well-formed XML: " + e.getMessage());
		}
		FileContent content = (FileContent) dataPackage.getDataObjects().get(0).getContents().get(0);
		Path audio = Files.createTempFile(store, "audio-", "." + content.getFormat());
		Files.write(audio, content.getBytes());
		Files.write(Paths.get(audio + ".xml"), xml.getBytes(StandardCharsets.UTF_8));
		DARTSResponse response = new DARTSResponse();
		response.code = "0";
		response.message = "stored " + audio.getFileName() + ", " + content.getBytes().length + " bytes";
		return response;
	}
}
