/*
 * Two operations: get_info fills an InfoHolder, and destroy frees the object on the server.
 */
package ipc;

/**
 * Operations half of the freeable interface, shared by every server object that can describe
 * itself and be freed.
 */
public interface freeableOperations {

	void get_info(InfoHolder info);

	void destroy();

}
