/*
 * Stand-in for the fitter server, not a real fitter: it only counts fits against the scan labels
 * it was started with and holds the settings it was sent, so that the client proxy can be run and
 * tested against a live object.
 *
 * FitterServer NAME INPUT OUTPUT [SCAN...] listens on loopback, writes its IOR to NAME.ior and
 * runs until ipcExit.
 */
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import DaldaZa.FitterInterfaceOperations;
import DaldaZa._FitterInterfaceStub;
import ipc.Info;
import ipc.InfoHelper;
import ipc.InfoHolder;

public class FitterServer extends Servant implements InvokeHandler, FitterInterfaceOperations {

	private final ORB orb;
	private final Info info;
	private final String inputServer;
	private final String outputServer;
	private final List<String> scans;
	private int fitsDone;
	private int fitErrors;
	private String lastScan = "";
	private String fitOptions = "";
	private String fitStrategy = "";
	private boolean analytic;

	FitterServer(ORB orb, String[] args) throws Exception {
		this.orb = orb;
		info = new Info(args[0], InetAddress.getLocalHost().getHostName());
		inputServer = args[1];
		outputServer = args[2];
		scans = Arrays.asList(args).subList(3, args.length);
	}

	public static void main(String[] args) throws Exception {
		Properties props = new Properties();
		props.setProperty("yoko.orb.oa.endpoint", "iiop --host 127.0.0.1 --bind 127.0.0.1");
		// One thread reads each connection, so one client's requests are handled in the order sent.
		props.setProperty("yoko.orb.oa.conc_model", "threaded");
		ORB orb = ORB.init(new String[0], props);
		POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		org.omg.CORBA.Object fitter = poa.servant_to_reference(new FitterServer(orb, args));
		poa.the_POAManager().activate();
		Files.writeString(Path.of(args[0] + ".ior"), orb.object_to_string(fitter) + "\n");
		orb.run();
		orb.destroy();
	}

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return new _FitterInterfaceStub()._ids();
	}

	public synchronized OutputStream _invoke(String method, InputStream in, ResponseHandler rh) {
		OutputStream out = rh.createReply();
		switch (method) {
		case "ipcFitterStatus" -> out.write_string(ipcFitterStatus());
		case "ipcLastScan" -> out.write_string(ipcLastScan());
		case "ipcGetFitOptions" -> out.write_string(ipcGetFitOptions());
		case "ipcGetInputServerName" -> out.write_string(ipcGetInputServerName());
		case "ipcGetOutputServerName" -> out.write_string(ipcGetOutputServerName());
		case "ipcGetFitStrategy" -> out.write_string(ipcGetFitStrategy());
		case "ipcSetFitOptions" -> ipcSetFitOptions(in.read_string());
		case "ipcSetFitStrategy" -> ipcSetFitStrategy(in.read_string());
		case "ipcExit" -> ipcExit();
		case "ipcFitAll" -> ipcFitAll();
		case "ipcFit" -> ipcFit(in.read_string());
		case "ipcNFitsDone" -> out.write_long(ipcNFitsDone());
		case "ipcNFitErrors" -> out.write_long(ipcNFitErrors());
		case "ipcUseAnalyticAlgorithm" -> ipcUseAnalyticAlgorithm(in.read_boolean());
		case "ipcIsUsingAnalyticAlgorithm" -> out.write_boolean(ipcIsUsingAnalyticAlgorithm());
		case "get_info" -> {
			InfoHolder holder = new InfoHolder();
			get_info(holder);
			InfoHelper.write(out, holder.value);
		}
		case "destroy" -> destroy();
		default -> throw new BAD_OPERATION(method);
		}
		return out;
	}

	public String ipcFitterStatus() {
		return fitsDone + " fits done, " + fitErrors + " fit errors";
	}

	public String ipcLastScan() {
		return lastScan;
	}

	public String ipcGetFitOptions() {
		return fitOptions;
	}

	public String ipcGetInputServerName() {
		return inputServer;
	}

	public String ipcGetOutputServerName() {
		return outputServer;
	}

	public String ipcGetFitStrategy() {
		return fitStrategy;
	}

	public void ipcSetFitOptions(String fitOptions) {
		this.fitOptions = fitOptions;
	}

	public void ipcSetFitStrategy(String fitStrategy) {
		this.fitStrategy = fitStrategy;
	}

	public void ipcExit() {
		orb.shutdown(false);
	}

	public void ipcFitAll() {
		scans.forEach(this::ipcFit);
	}

	/**
	 * Unlike a real fitter, nothing is fitted here: a label among the start-up scans counts as
	 * done and becomes lastScan, and any other label, the empty one included, counts as an error
	 * and leaves lastScan unchanged.
	 */
	public void ipcFit(String alabel) {
		if (scans.contains(alabel)) {
			fitsDone++;
			lastScan = alabel;
		} else {
			fitErrors++;
		}
	}

	public int ipcNFitsDone() {
		return fitsDone;
	}

	public int ipcNFitErrors() {
		return fitErrors;
	}

	public void ipcUseAnalyticAlgorithm(boolean state) {
		analytic = state;
	}

	public boolean ipcIsUsingAnalyticAlgorithm() {
		return analytic;
	}

	public void get_info(InfoHolder holder) {
		holder.value = info;
	}

	public void destroy() {
		try {
			POA poa = _default_POA();
			poa.deactivate_object(poa.servant_to_id(this));
		} catch (UserException e) {
			throw new IllegalStateException(e);
		}
	}
}
