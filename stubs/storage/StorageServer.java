// Stand-in for the cloud storage server that the paper URLs name, which cannot be reached from
// here. It serves GET /v0/b/<bucket>/o/<object> from a folder: the object, URL-decoded once, is
// the file's path under that folder; 404 when there is no such file. It binds loopback only.
// Run by itself: java -cp target/classes storage.StorageServer <folder> <port> (port 0: a free one).
package storage;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StorageServer implements AutoCloseable {
    private static final Pattern OBJECT = Pattern.compile("/v0/b/[^/]+/o/([^/]+)");

    private final Path folder;
    private final HttpServer server;

    public StorageServer(Path folder, int port) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Where the server answers, as an origin to give the loader as storage.url. */
    public String origin() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Matcher matcher = OBJECT.matcher(exchange.getRequestURI().getRawPath());
        Path file = matcher.matches() && exchange.getRequestMethod().equals("GET")
                ? folder.resolve(decode(matcher.group(1))).normalize() : null;
        if (file == null || !file.startsWith(folder) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file, out);
            }
        }
        exchange.close();
    }

    /** Percent-decodes once; unlike form decoding, a '+' stays as it is. */
    private static String decode(String raw) {
        return java.net.URI.create("/" + raw).getPath().substring(1);
    }

    public static void main(String[] args) throws IOException {
        StorageServer server = new StorageServer(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + server.folder + " at " + server.origin());
    }
}
