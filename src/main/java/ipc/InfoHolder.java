/*
 * Carries an Info back from a callee through value, as an out parameter.
 */
package ipc;

/**
 * Holder for an out parameter of type Info: the callee sets value.
 */
public final class InfoHolder {

	public Info value;

} // class InfoHolder
