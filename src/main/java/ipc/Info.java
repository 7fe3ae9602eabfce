/*
 * Plain data struct pairing a server name with its host, both public and mutable.
 */
package ipc;

/**
 * The IDL struct ipc::Info: the name of the server that holds an object, and the host it runs on.
 */
public final class Info implements org.omg.CORBA.portable.IDLEntity {

	public String name;

	public String host;

	public Info(String name, String host) {
		this.name = name;
		this.host = host;
	}

} // class Info
