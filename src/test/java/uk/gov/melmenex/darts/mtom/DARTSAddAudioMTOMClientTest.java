package uk.gov.melmenex.darts.mtom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.emc.documentum.fs.datamodel.core.DataObject;
import com.emc.documentum.fs.datamodel.core.DataPackage;
import com.emc.documentum.fs.datamodel.core.ObjectIdentity;
import com.emc.documentum.fs.datamodel.core.content.Content;
import com.emc.documentum.fs.datamodel.core.content.FileContent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.DARTSServiceStandIn;

public class DARTSAddAudioMTOMClientTest extends DARTSServiceClient
{
	/**
	 * As a class rule the folder exists before startService runs and is deleted after the last
	 * test, so the store and input files last for the whole class.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static String contextRoot;
	private static File store;
	private static File xml;
	private static File audio;

	@BeforeClass
	public static void startService() throws Exception
	{
		int port;
		try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
		{
			port = socket.getLocalPort();
		}
		store = folder.newFolder("store");
		DARTSServiceStandIn.main(new String[] { String.valueOf(port), store.getPath(), "clerk", "secret" });
		contextRoot = "http://localhost:" + port + "/services";
		xml = write("metadata.xml", "<audio><court>Leeds</court></audio>".getBytes());
		// These five bytes are the source of the "5 bytes" expected in the success message.
		audio = write("audio.mp2", new byte[] { 1, 2, 3, 4, 5 });
	}

	@Test
	public void addsTheAudioAndPrintsTheResponse() throws Exception
	{
		String output = run(contextRoot, xml.getPath(), audio.getPath(), "clerk", "secret");
		// \R accepts any line break, and matches() requires the whole output to be exactly these
		// two lines; group 1 captures the stored file's name.
		Matcher matcher = Pattern.compile("Code: 0\\RMessage: stored (\\S+), 5 bytes\\R").matcher(output);
		assertTrue(output, matcher.matches());
		// Comparing the stored bytes with the source file shows the content itself reached the
		// service, not only a success code.
		assertArrayEquals(Files.readAllBytes(audio.toPath()), Files.readAllBytes(new File(store, matcher.group(1)).toPath()));
	}

	@Test
	public void fewerThanFiveArgumentsPrintsTheUsageAndReturns() throws Exception
	{
		// Four arguments must print only the usage line and return normally, because a System.exit
		// call here would end the test JVM.
		assertEquals("Usage: DARTSAddAudioClient <context root> <xml file path> <content file path> <username> <password>" + System.lineSeparator(),
			run(contextRoot, xml.getPath(), audio.getPath(), "clerk"));
	}

	@Test
	public void failuresPrintTheExceptionAndExitWithNine() throws Exception
	{
		assertChildFails("Exception: ServiceException", contextRoot, xml.getPath(), audio.getPath(), "clerk", "wrong");
		assertChildFails("Exception: Unknown", contextRoot, xml.getPath(), new File(folder.getRoot(), "missing.mp2").getPath(), "clerk", "secret");
	}

	@Test
	public void theOtherFactoriesReachTheService() throws Exception
	{
		FileContent content = new FileContent();
		content.setFormat("mpeg2");
		content.setLocalPath(audio.getPath());
		DataObject dataObject = new DataObject(new ObjectIdentity(repository));
		dataObject.setContents(Collections.<Content>singletonList(content));
		DataPackage dataPackage = new DataPackage();
		dataPackage.addDataObject(dataObject);
		assertEquals("0", getDARTSService(contextRoot, "clerk", "secret").addAudio("<audio/>", dataPackage).code);
		assertEquals("0", getDARTSServiceWithUCF(contextRoot, "clerk", "secret").addAudio("<audio/>", dataPackage).code);
		// The XHB interface declares no methods here, so the test can only check that a proxy is
		// returned.
		assertNotNull(getDARTSServiceXHB(contextRoot, "clerk", "secret"));
	}

	@Test
	public void getFileContentsEndsEveryLineWithTheSeparator() throws Exception
	{
		String separator = System.lineSeparator();
		// "a\r\nb" shows a CRLF ending and a missing final newline both becoming the platform
		// separator: "a" + separator + "b" + separator.
		assertEquals("a" + separator + "b" + separator, getFileContents(write("lines.txt", "a\r\nb".getBytes())));
	}

	private static File write(String name, byte[] bytes) throws Exception
	{
		// newFile throws if the name already exists, so each name passed to write can be used only
		// once per run.
		File file = folder.newFile(name);
		Files.write(file.toPath(), bytes);
		return file;
	}

	private static String run(String... args) throws Exception
	{
		PrintStream original = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try
		{
			DARTSAddAudioMTOMClient.main(args);
		}
		finally
		{
			// Restoring System.out in finally keeps later output from being captured even when
			// main throws.
			System.setOut(original);
		}
		return out.toString();
	}

	// main calls System.exit on a failure, so it runs in a child JVM
	private static void assertChildFails(String expected, String... args) throws Exception
	{
		// The child uses the same Java binary and class path, so the client and the stubs resolve
		// exactly as in this JVM.
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
			"-cp", System.getProperty("java.class.path"), DARTSAddAudioMTOMClient.class.getName()));
		command.addAll(Arrays.asList(args));
		File output = folder.newFile();
		// Merging stderr into stdout and sending both to a file means the child can't block on a
		// full pipe and the message is found on either stream.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(output).start();
		assertEquals(9, process.waitFor());
		// Requiring the line separator after the expected text means it must end a line, not
		// merely begin one.
		assertTrue(new String(Files.readAllBytes(output.toPath())).contains(expected + System.lineSeparator()));
	}
}
