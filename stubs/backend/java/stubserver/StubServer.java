// Stand-in for the operator's backend (the tenant init file host and the REST API behind the SDK's
// Retrofit interfaces): an HTTP server on a loopback address that answers from the small data set in
// stubs/backend/data/stubserver. Tests start it in-process with StubServer.start(0); main() runs it as a process.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    private final HttpServer http;
    private final ExecutorService workers;
    private final Store store;

    private StubServer(HttpServer http, ExecutorService workers, Store store) {
        this.http = http;
        this.workers = workers;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        Store store = new Store();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new Router(store));
        ExecutorService workers = Executors.newFixedThreadPool(4);
        http.setExecutor(workers);
        http.start();
        return new StubServer(http, workers, store);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT" */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    /** "127.0.0.1:PORT", the value for the ott.host setting. */
    public String host() {
        return http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    /** The server's state (users, sessions, OTPs, favourites, orders), for tests that look behind the API. */
    public Store store() {
        return store;
    }

    /** A test's own call that marks an order paid; nothing else ever does. */
    public boolean markOrderPaid(String orderId) {
        return store.markOrderPaid(orderId);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server = start(port);
        System.out.println(server.url());
        System.out.flush();
    }
}
