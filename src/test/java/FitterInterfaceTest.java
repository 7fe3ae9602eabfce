/*
 * Before each test a FitterServer runs on a daemon thread, the test waits for the IOR file it
 * writes and connects through FitterClient.connect, and afterwards ipcExit stops it, so every test
 * starts from zero counts and empty settings. All tests share one client ORB, which is destroyed
 * only after the last test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

import DaldaZa._FitterInterfaceStub;
import ipc.InfoHolder;

/**
 * Each job of the proxy, called against the stand-in fitter started in this JVM on loopback. The
 * stand-in handles one client's requests in order, so a two-way call made after one-way requests
 * sees their effect.
 */
public class FitterInterfaceTest {

	private static final ORB orb = ORB.init(new String[0], null);
	/**
	 * Must equal the first server argument "target/test-fitter" plus ".ior", the name
	 * FitterServer.main writes to.
	 */
	private static final Path iorFile = Path.of("target/test-fitter.ior");
	private Thread server;
	private _FitterInterfaceStub fitter;

	@Before
	public void startFitter() throws Exception {
		// Deleting the previous test's file keeps the wait loop from connecting to a fitter that
		// has already exited.
		Files.deleteIfExists(iorFile);
		server = new Thread(() -> {
			try {
				FitterServer.main(new String[] { "target/test-fitter", "scans", "fits", "scanA", "scanB" });
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		// A server that never exits then cannot keep the test JVM alive.
		server.setDaemon(true);
		server.start();
		long deadline = System.currentTimeMillis() + 20000;
		// The trailing newline is written together with the reference, so a file without it may
		// still be partly written; polling every 20 ms gives up after 20 s.
		while (!Files.exists(iorFile) || !Files.readString(iorFile).endsWith("\n")) {
			assertTrue("fitter did not start", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
		fitter = FitterClient.connect(orb, Files.readString(iorFile).trim());
	}

	@After
	public void stopFitter() throws Exception {
		try {
			// After destroy or ipcExit in the test itself this call fails with a SystemException,
			// which is ignored.
			fitter.ipcExit();
		} catch (SystemException alreadyGone) {
		}
	}

	@AfterClass
	public static void destroyOrb() {
		orb.destroy();
	}

	@Test
	public void fitOneScanCountsUnknownAndEmptyLabelsAsErrors() {
		// scanB is among the start-up scans, while "nosuch" and the empty label are not, so the
		// counts are 1 and 2, and the failed fits leave lastScan at scanB.
		fitter.ipcFit("scanB");
		fitter.ipcFit("nosuch");
		fitter.ipcFit("");
		assertEquals(1, fitter.ipcNFitsDone());
		assertEquals(2, fitter.ipcNFitErrors());
		assertEquals("scanB", fitter.ipcLastScan());
		assertEquals("1 fits done, 2 fit errors", fitter.ipcFitterStatus());
	}

	@Test
	public void fitAllFitsEachScanInTurn() {
		// Fits scanA then scanB in start-up order, so the last scan is scanB.
		fitter.ipcFitAll();
		assertEquals(2, fitter.ipcNFitsDone());
		assertEquals(0, fitter.ipcNFitErrors());
		assertEquals("scanB", fitter.ipcLastScan());
	}

	@Test
	public void settingsHoldWhatWasLastSet() {
		fitter.ipcSetFitOptions("MIGRAD");
		fitter.ipcSetFitStrategy("2");
		assertEquals("MIGRAD", fitter.ipcGetFitOptions());
		assertEquals("2", fitter.ipcGetFitStrategy());
		fitter.ipcUseAnalyticAlgorithm(true);
		assertTrue(fitter.ipcIsUsingAnalyticAlgorithm());
		fitter.ipcUseAnalyticAlgorithm(false);
		assertFalse(fitter.ipcIsUsingAnalyticAlgorithm());
	}

	@Test
	public void serverNamesAndInfo() throws Exception {
		// These are the second and third server arguments.
		assertEquals("scans", fitter.ipcGetInputServerName());
		assertEquals("fits", fitter.ipcGetOutputServerName());
		InfoHolder info = new InfoHolder();
		fitter.get_info(info);
		// The host is looked up on the server side, but both ends run in this JVM, so the local
		// host name matches.
		assertEquals("target/test-fitter", info.value.name);
		assertEquals(InetAddress.getLocalHost().getHostName(), info.value.host);
	}

	@Test
	public void destroyFreesTheObject() {
		// Deactivating the servant makes later calls on the same reference fail with
		// OBJECT_NOT_EXIST.
		fitter.destroy();
		assertThrows(OBJECT_NOT_EXIST.class, fitter::ipcNFitsDone);
	}

	@Test
	public void exitEndsTheServer() throws Exception {
		fitter.ipcExit();
		// ipcExit shuts the ORB down, so orb.run returns and the server thread ends within the
		// wait.
		server.join(20000);
		assertFalse(server.isAlive());
		assertThrows(SystemException.class, fitter::ipcNFitsDone);
	}

	@Test
	public void serializedCopyReachesTheSameFitter() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// The copy is read back and used separately, and the count of 1 seen through the
			// original reference shows both reach the same fresh servant.
			out.writeObject(fitter);
		}
		_FitterInterfaceStub copy;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			copy = (_FitterInterfaceStub) in.readObject();
		}
		copy.ipcFit("scanA");
		assertEquals("scanA", copy.ipcLastScan());
		assertEquals(1, fitter.ipcNFitsDone());
	}

	@Test
	public void identityNamesBothInterfaces() {
		// The server's _all_interfaces returns the stub's _ids, so both ends agree on this order.
		assertArrayEquals(new String[] { "IDL:DaldaZa/FitterInterface:1.0", "IDL:ipc/freeable:1.0" }, fitter._ids());
		assertTrue(fitter._is_a("IDL:DaldaZa/FitterInterface:1.0"));
		assertTrue(fitter._is_a("IDL:ipc/freeable:1.0"));
		assertFalse(fitter._is_a("IDL:ipc/other:1.0"));
	}
}
