/*
 * Command-line client that uploads one audio file to a DARTS service: it reads an XML metadata
 * file, obtains an MTOM-configured service, wraps the audio path in a single primary FileContent
 * inside a DataPackage, and calls addAudio. The response code and message go to stdout and the
 * log. Any exception ends the process with status 9.
 */
package uk.gov.melmenex.darts.mtom;

import com.emc.documentum.fs.datamodel.core.DataObject;
import com.emc.documentum.fs.datamodel.core.DataPackage;
import com.emc.documentum.fs.datamodel.core.ObjectIdentity;
import com.emc.documentum.fs.datamodel.core.content.Content;
import com.emc.documentum.fs.datamodel.core.content.FileContent;
import com.emc.documentum.fs.datamodel.core.content.RenditionType;
import com.emc.documentum.fs.rt.ServiceException;
import com.service.mojdarts.synapps.com.client.IDARTSService;
import com.synapps.moj.dfs.response.DARTSResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DARTSAddAudioMTOMClient extends DARTSServiceClient
{
	private static Log LOG = LogFactory.getLog(DARTSAddAudioMTOMClient.class);
	/**
	 * Process exit status used by both catch branches, so a caller cannot tell a ServiceException
	 * from another failure by status alone, only by the printed message.
	 */
	private static int EXIT_CODE = 9;

	public static void main(String[] args) throws Exception
	{
		try
		{
			// With fewer than five arguments, the usage text is printed and main returns normally
			// rather than exiting with EXIT_CODE; any arguments beyond the fifth are ignored.
			if (args.length < 5)
			{
				System.out.println("Usage: DARTSAddAudioClient <context root> <xml file path> <content file path> <username> <password>");
				return;
			}

			// -----------------------------------
			//  Process Command Line Arguments
			// -----------------------------------
			LOG.info("------BEGIN ADD AUDIO------");
			String contextRoot = args[0];
			String xmlFilePath = args[1];
			String contentFilePath = args[2];
			String username = args[3];
			String password = args[4];
			// contentType and transferType only feed the debug log below; the real transfer mode
			// is set by getDARTSServiceWithMTOM.
			String contentType = "FileContent";
			String transferType = "MTOM";
			String format = "mpeg2";
			
			File file = new File(xmlFilePath);
			// The whole file is read before connecting, with the platform line separator after
			// each line, so a missing XML file fails before any network call.
			String xml = getFileContents(file);

			LOG.debug("Context Root is " + contextRoot);
			LOG.debug("XML File Path is " + xmlFilePath);
			LOG.debug("Content File Path is " + contentFilePath);
			LOG.debug("Content Type is " + contentType);
			LOG.debug("Transfer Type is " + transferType);
			LOG.debug("Format is " + format);
			
			// -----------------------------------
			//  Get the DARTS Service
			// -----------------------------------
			IDARTSService service = DARTSServiceClient.getDARTSServiceWithMTOM(contextRoot, username, password);
			
			// The package is built after the service lookup because getConfig, run inside it, sets
			// the static repository used in the ObjectIdentity; building it earlier would leave
			// repository null.
			DataPackage dataPackage = new DataPackage();
			
			// Build list of renditions and add a single FileContent
			List<Content> contentList = new ArrayList<Content>();
			FileContent content = new FileContent();
			content.setRenditionType(RenditionType.PRIMARY);
			content.setFormat(format);
			// Only the path is recorded here; the file's bytes are not read at this point.
			content.setLocalPath(contentFilePath);
			contentList.add(content);
			
			// Construct the data object and add it to the data package
			DataObject dataObject = new DataObject(new ObjectIdentity(repository));
			dataObject.setContents(contentList);
			dataPackage.addDataObject(dataObject);

			// Add the audio
			DARTSResponse responseMessage = service.addAudio(xml, dataPackage );

			System.out.println("Code: " + responseMessage.code);
			LOG.info("Code: " + responseMessage.code);
			System.out.println("Message: " + responseMessage.message);
			LOG.info("Message: " + responseMessage.message);
			LOG.info("------END ADD AUDIO------");
		}
		catch(ServiceException e)
		{
			String errorMessage = "Exception: ServiceException";
			System.out.println(errorMessage);
			LOG.error(errorMessage, e);
			LOG.debug("------EXITING ADD AUDIO WITH CODE " + EXIT_CODE + "------");
			System.exit(EXIT_CODE);
		}
		catch(Exception e)
		{
			String errorMessage = "Exception: Unknown";
			System.out.println(errorMessage);
			LOG.error(errorMessage, e);
			LOG.debug("------EXITING ADD AUDIO WITH CODE " + EXIT_CODE + "------");
			System.exit(EXIT_CODE);
		}
	}
}
