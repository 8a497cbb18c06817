// Stand-in for the partner app's launcher library (in.startv.hotstar.hotstarlauncher, a private SDK no registry serves).
package in.startv.hotstar.hotstarlauncher;

public class VersionNotSupportedException extends RuntimeException {

    public VersionNotSupportedException(String message) {
        super(message);
    }
}
