/*
 * Example caller: FitterClient IORFILE [SCAN...] reaches the fitter whose reference is in IORFILE,
 * fits each SCAN and prints what the fitter reports.
 */
import java.nio.file.Files;
import java.nio.file.Path;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

import DaldaZa._FitterInterfaceStub;
import ipc.InfoHolder;

public class FitterClient {

	/**
	 * Builds a typed stub over the delegate of the reference parsed from the IOR string, with no
	 * narrow, so nothing here checks that the remote object really is a fitter.
	 */
	static _FitterInterfaceStub connect(ORB orb, String ior) {
		_FitterInterfaceStub fitter = new _FitterInterfaceStub();
		fitter._set_delegate(((ObjectImpl) orb.string_to_object(ior))._get_delegate());
		return fitter;
	}

	public static void main(String[] args) throws Exception {
		ORB orb = ORB.init(args, null);
		// The IOR file is trimmed because the server writes the reference followed by a newline,
		// and args[0] must name that file.
		_FitterInterfaceStub fitter = connect(orb, Files.readString(Path.of(args[0])).trim());
		for (int i = 1; i < args.length; i++) {
			fitter.ipcFit(args[i]);
		}
		InfoHolder info = new InfoHolder();
		// The call fills the holder as an out parameter, so info.value is only set once it
		// returns.
		fitter.get_info(info);
		System.out.println("info: " + info.value.name + " on " + info.value.host);
		System.out.println("input server: " + fitter.ipcGetInputServerName());
		System.out.println("output server: " + fitter.ipcGetOutputServerName());
		System.out.println("fits done: " + fitter.ipcNFitsDone() + ", fit errors: " + fitter.ipcNFitErrors());
		System.out.println("last scan: " + fitter.ipcLastScan());
		System.out.println("status: " + fitter.ipcFitterStatus());
		// Runs after every remote call, since the stub cannot be used once its ORB is destroyed.
		orb.destroy();
	}
}
