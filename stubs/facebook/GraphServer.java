// Stand-in for Facebook's Graph API server (not reachable here): an https server on a loopback port that keeps each
// form field posted to it by path and answers {"success":true}. Its certificate (graph.p12 beside it, for "localhost")
// is its own; a caller trusts it with trust(). The Facebook SDK is pointed at it with FacebookSdk.setFacebookDomain.
package facebook;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class GraphServer {
  private static final char[] PASSWORD = "graphstand".toCharArray();
  private final HttpsServer https;
  /** The posted form fields, in order, each as path + " " + name → value. */
  private final Map<String, List<String>> posted = new LinkedHashMap<>();

  public GraphServer() throws Exception {
    https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(context(true)));
    https.createContext("/", ex -> {
      InputStream in = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody();
      String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      String path = ex.getRequestURI().getPath();
      if ("POST".equals(ex.getRequestMethod())) {
        for (String pair : body.split("&")) {
          int eq = pair.indexOf('=');
          if (eq < 0) continue;
          String name = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
          synchronized (posted) {
            posted.computeIfAbsent(path + " " + name, k -> new ArrayList<>()).add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
          }
        }
      }
      byte[] out = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
      ex.getResponseHeaders().add("Content-Type", "application/json");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    https.start();
  }

  /** The domain to hand FacebookSdk.setFacebookDomain: the SDK's "https://graph.%s" then names this server. */
  public String domain() {
    return "@localhost:" + https.getAddress().getPort();
  }

  /** The values posted under [name] to [path], in order. */
  public List<String> posted(String path, String name) {
    synchronized (posted) {
      return new ArrayList<>(posted.getOrDefault(path + " " + name, new ArrayList<>()));
    }
  }

  public void stop() {
    https.stop(0);
  }

  /** An SSL context holding this server's certificate, as its key (server) or as the one trusted (client). */
  public static SSLContext context(boolean server) throws Exception {
    KeyStore store = KeyStore.getInstance("PKCS12");
    try (InputStream in = GraphServer.class.getResourceAsStream("/facebook/graph.p12")) {
      store.load(in, PASSWORD);
    }
    SSLContext ssl = SSLContext.getInstance("TLS");
    if (server) {
      KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keys.init(store, PASSWORD);
      ssl.init(keys.getKeyManagers(), null, null);
    } else {
      TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trust.init(store);
      ssl.init(null, trust.getTrustManagers(), null);
    }
    return ssl;
  }
}
