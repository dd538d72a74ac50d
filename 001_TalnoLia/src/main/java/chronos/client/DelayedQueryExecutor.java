/*
 * Waits the client's delayMillis, then writes the query it was given to the client's session.
 * ChronosClient.sendQuery interrupts the previous executor thread and starts a new one for each
 * query, so a query replaced within the delay is never written.
 */
package chronos.client;

import aldeDor.transfering.Transfering;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Delayed sender of client requests
 *
 */
final class DelayedQueryExecutor implements Runnable {

    private ChronosClient client;
    private final Logger log;
    private Transfering query;

    DelayedQueryExecutor(final ChronosClient client) {
        this.client = client;
        this.log = LoggerFactory.getLogger("DelayedQueryExecutor");
        this.log.debug("DelayedQueryExecutor created");
    }

    public final void setQuery(final Transfering query) {
        this.query = query;
    }

    @Override
    public final void run() {
        // Taken at the start, so a later setQuery for the next thread does not change this send.
        final Transfering query = this.query;
        try {
            this.log.debug("Sleeping {} seconds...", this.client.delayMillis);
            // An interrupt here ends run without writing. The value is in milliseconds, so 500
            // waits half a second.
            Thread.sleep(this.client.delayMillis);
            this.log.debug("Slept {} seconds", this.client.delayMillis);
            if (this.client.session != null) {
                // Starts the shared timer that ChronosClient.messageReceived stops to log the
                // round-trip time.
                ChronosClient.timer.start();
                this.client.session.write(query);

                this.log.debug("Wrote rawQuery to session");

            } else {
                this.log.error("Session is null");
            }

        } catch (InterruptedException e) {
            this.log.debug("Awaiken during sleep");
        }
    }
}
