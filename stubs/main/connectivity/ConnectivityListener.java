// Stand-in for the internet checker library's listener: told each change of connectivity.
package connectivity;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean status);
}
