/*
 * Resolves a hostname by sending one lookup per resolver to the shared executor and returning the
 * first non-empty address list in completion order, not resolver order. Exceptions and empty lists
 * are skipped, and when no resolver gives addresses an UnknownHostException is thrown.
 */
package account.login;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;

import okhttp3.Dns;

/**
 * Asks every resolver at once on the executor and answers with the first one that resolves.
 */
public class DnsRouter implements Dns {
    public final ExecutorService executor;
    public final Dns[] resolvers;

    public DnsRouter(ExecutorService executor, Dns... resolvers) {
        this.executor = executor;
        this.resolvers = resolvers;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        ExecutorCompletionService<List<InetAddress>> lookups = new ExecutorCompletionService<>(executor);
        for (Dns dns : resolvers) {
            lookups.submit(() -> dns.lookup(hostname));
        }
        Exception last = null;
        for (int i = 0; i < resolvers.length; i++) {
            try {
                List<InetAddress> addresses = lookups.take().get();
                if (!addresses.isEmpty()) {
                    return addresses;
                }
            } catch (Exception e) {
                last = e;
            }
        }
        // The cause is the last failure seen; it stays null when every resolver returned an empty
        // list or there are no resolvers.
        UnknownHostException failure = new UnknownHostException(hostname);
        failure.initCause(last);
        throw failure;
    }
}
