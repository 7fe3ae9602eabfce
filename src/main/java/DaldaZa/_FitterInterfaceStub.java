/*
 * Client-side proxy that turns each fitter call into a CORBA request. Each operation names itself,
 * writes any argument into the request stream, sends it through the inherited delegate, reads the
 * typed result from the reply and releases the reply stream. Any exception reported by the server
 * becomes a MARSHAL carrying its id, and a remarshal request from the ORB makes the operation call
 * itself again. Java serialization stores the stub as a stringified object reference and rebuilds
 * it by resolving that string through one shared ORB.
 */
package DaldaZa;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _FitterInterfaceStub extends ObjectImpl implements FitterInterface {

	/**
	 * Pattern for every query below: the true flag makes the ORB wait for a reply, _invoke sends
	 * the request and returns the reply stream, and the result is read from it as a CORBA string.
	 */
	public String ipcFitterStatus() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcFitterStatus", true);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcFitterStatus();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcFitterStatus

	public String ipcLastScan() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcLastScan", true);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcLastScan();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcLastScan

	public String ipcGetFitOptions() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcGetFitOptions", true);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcGetFitOptions();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcGetFitOptions

	public String ipcGetInputServerName() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcGetInputServerName", true);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcGetInputServerName();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcGetInputServerName

	public String ipcGetOutputServerName() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcGetOutputServerName", true);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcGetOutputServerName();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcGetOutputServerName

	public String ipcGetFitStrategy() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcGetFitStrategy", true);
			$in = _invoke($out);
			String $result = $in.read_string();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcGetFitStrategy();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcGetFitStrategy

	/**
	 * The false flag makes this a one-way call: no reply is awaited, so the caller gets no
	 * confirmation that the options were applied.
	 */
	public void ipcSetFitOptions(String fitOptions) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcSetFitOptions", false);
			// The argument goes into the request body before the invoke, since the server reads it
			// from there.
			$out.write_string(fitOptions);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			// Void operations retry the same way, then fall through to the finally block once the
			// recursive call returns.
			ipcSetFitOptions(fitOptions);
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcSetFitOptions

	public void ipcSetFitStrategy(String fitStrategy) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcSetFitStrategy", false);
			$out.write_string(fitStrategy);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			ipcSetFitStrategy(fitStrategy);
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcSetFitStrategy

	public void ipcExit() {
		InputStream $in = null;
		try {
			// Also one-way, so the call returns without waiting for the server to act on the exit.
			OutputStream $out = _request("ipcExit", false);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			ipcExit();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcExit

	public void ipcFitAll() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcFitAll", false);
			// Sent one-way, so this returns as soon as the request has been handed to the ORB, not
			// when the fits finish.
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			ipcFitAll();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcFitAll

	public void ipcFit(String alabel) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcFit", false);
			// The label is the only argument marshalled; the call is one-way like ipcFitAll.
			$out.write_string(alabel);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			ipcFit(alabel);
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcFit

	public int ipcNFitsDone() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcNFitsDone", true);
			$in = _invoke($out);
			// A CORBA long is 32 bits wide, which is why read_long yields a Java int.
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcNFitsDone();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcNFitsDone

	public int ipcNFitErrors() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcNFitErrors", true);
			$in = _invoke($out);
			int $result = $in.read_long();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcNFitErrors();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcNFitErrors

	public void ipcUseAnalyticAlgorithm(boolean state) {
		InputStream $in = null;
		try {
			// Unlike the other setters this one passes true, so the call blocks until the server
			// replies before returning.
			OutputStream $out = _request("ipcUseAnalyticAlgorithm", true);
			$out.write_boolean(state);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			ipcUseAnalyticAlgorithm(state);
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcUseAnalyticAlgorithm

	public boolean ipcIsUsingAnalyticAlgorithm() {
		InputStream $in = null;
		try {
			OutputStream $out = _request("ipcIsUsingAnalyticAlgorithm", true);
			$in = _invoke($out);
			// The reply holds a single CORBA boolean, read back as a Java boolean.
			boolean $result = $in.read_boolean();
			return $result;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			return ipcIsUsingAnalyticAlgorithm();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // ipcIsUsingAnalyticAlgorithm

	/**
	 * Comes from the freeable base; the result is delivered through the holder's value field
	 * instead of a return value.
	 */
	public void get_info(ipc.InfoHolder info) {
		InputStream $in = null;
		try {
			OutputStream $out = _request("get_info", true);
			$in = _invoke($out);
			// InfoHelper unmarshals the whole info structure from the reply stream.
			info.value = ipc.InfoHelper.read($in);
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			get_info(info);
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // get_info

	public void destroy() {
		InputStream $in = null;
		try {
			// One-way like ipcExit, so no reply confirms the remote object was released.
			OutputStream $out = _request("destroy", false);
			$in = _invoke($out);
			return;
		} catch (ApplicationException $ex) {
			$in = $ex.getInputStream();
			String $id = $ex.getId();
			throw new MARSHAL($id);
		} catch (RemarshalException $rm) {
			destroy();
		} finally {
			_releaseReply($in);
		} // end try/catch/finally
	} // destroy

	// Type-specific CORBA::Object operations
	private static String[] __ids = { "IDL:DaldaZa/FitterInterface:1.0",
			"IDL:ipc/freeable:1.0" };

	/**
	 * Repository ids run from this interface to its freeable base; a copy is returned so callers
	 * cannot change the shared static array.
	 */
	public String[] _ids() {
		return __ids.clone();
	}

	// The ORB that resolves deserialized references. It stays up, as the copies call through it.
	private static org.omg.CORBA.ORB readOrb;

	private void readObject(java.io.ObjectInputStream s)
			throws java.io.IOException {
		// Reads the stringified object reference, resolves it through the shared ORB and adopts
		// the delegate of the resulting object.
		String str = s.readUTF();
		String[] args = null;
		java.util.Properties props = null;
		// Null arguments and properties give an ORB with default configuration; it is initialised
		// on the first call and reused by every later one.
		org.omg.CORBA.ORB orb;
		// Locking on the class makes concurrent deserialisations share one ORB instead of each
		// initialising its own.
		synchronized (_FitterInterfaceStub.class) {
			if (readOrb == null)
				readOrb = org.omg.CORBA.ORB.init(args, props);
			orb = readOrb;
		}
		org.omg.CORBA.Object obj = orb.string_to_object(str);
		// The resolved reference is cast to ObjectImpl only to reach its delegate; afterwards this
		// stub calls the same remote object as the resolved one.
		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
				._get_delegate();
		_set_delegate(delegate);
	} // readObject

	/**
	 * Stores this stub as its stringified object reference written in UTF form, which readObject
	 * turns back into a delegate.
	 */
	private void writeObject(java.io.ObjectOutputStream s)
			throws java.io.IOException {
		String[] args = null;
		java.util.Properties props = null;
		// A fresh ORB per call, needed only to produce the string, so the finally block destroys
		// it whether or not writing succeeds.
		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
		try {
			String str = orb.object_to_string(this);
			s.writeUTF(str);
		} finally {
			orb.destroy();
		}
	} // writeObject
} // class _FitterInterfaceStub
