/*
 * Declares the operations a fitter server offers over IPC: status, scan and settings queries,
 * setters for fit options, strategy and algorithm, fit triggers, fit counters and exit, plus
 * inherited freeable operations.
 */
package DaldaZa;

import ipc.freeableOperations;

public interface FitterInterfaceOperations extends freeableOperations {

	String ipcFitterStatus();

	String ipcLastScan();

	String ipcGetFitOptions();

	String ipcGetInputServerName();

	String ipcGetOutputServerName();

	String ipcGetFitStrategy();

	void ipcSetFitOptions(String fitOptions);

	void ipcSetFitStrategy(String fitStrategy);

	void ipcExit();

	void ipcFitAll();

	void ipcFit(String alabel);

	int ipcNFitsDone();

	int ipcNFitErrors();

	void ipcUseAnalyticAlgorithm(boolean state);

	boolean ipcIsUsingAnalyticAlgorithm();

}
