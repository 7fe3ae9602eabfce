package DaldaZa;

/**
 * Signature interface of the fitter: its operations together with those of a CORBA object
 * reference. IDLEntity makes a reference to it serializable.
 */
public interface FitterInterface extends FitterInterfaceOperations, org.omg.CORBA.Object,
		org.omg.CORBA.portable.IDLEntity {

}
