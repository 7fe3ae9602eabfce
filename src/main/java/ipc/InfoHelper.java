/*
 * Puts an Info on a CORBA stream as two strings, name then host, so read must take them in the
 * order write puts them.
 */
package ipc;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Marshals an Info struct, its fields in the order the IDL declares them.
 */
public abstract class InfoHelper {

	public static Info read(InputStream istream) {
		String name = istream.read_string();
		String host = istream.read_string();
		return new Info(name, host);
	} // read

	public static void write(OutputStream ostream, Info value) {
		ostream.write_string(value.name);
		ostream.write_string(value.host);
	} // write

} // class InfoHelper
