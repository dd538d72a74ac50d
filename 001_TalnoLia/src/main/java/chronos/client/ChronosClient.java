package chronos.client;

import app.config.IniConfig;
import app.util.timer.Stopwatch;
import aldeDor.TransferingEnums;
import aldeDor.codecs.CodecFactory;
import aldeDor.transfering.ResponseWrapper;
import aldeDor.transfering.StringWrapper;
import aldeDor.transfering.Transfering;

import java.net.InetSocketAddress;

import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketConnector;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Ochronos Client</b><br>
 * 
 * Simplify communiation with remote Chronos installations
 * To send query use {@link #sendQuery(StringWrapper)} and
 * {@link QueryBuilder#buildQuery(String, java.util.Calendar)} for query building
 *
 */
public final class ChronosClient extends IoHandlerAdapter {
    
    /**
     * Must be set through setConfigProvider before the first getInstance call, because the
     * constructor reads the gate host and port from it.
     */
    private static IniConfig configProvider;
    
    public static void setConfigProvider(IniConfig cfg){
        configProvider=cfg;
    }
    
    /**
     * Gate port
     */
    private int port;
    /**
     * Gate host
     */
    private String host;

    private static final Logger log = LoggerFactory.getLogger("ChronosClient");
    /**
     * logging message processing time library
     */
    static final Stopwatch timer = Stopwatch.create(); 
    
    /**
     * MINA connector
     */
    private SocketConnector connector = new NioSocketConnector();
    /**
     * MINA connection session
     */
    IoSession session;
    /**
     * listener for received messages
     */
    private ChronosListener listener;
    /**
     * singleton instance
     */
    private static ChronosClient instance;
    /**
     * Query executor
     */
    private DelayedQueryExecutor executor = null;
    /**
     * executor thread
     */
    private Thread executorThread = null;
    /**
     * delay before sending request
     */
    public int delayMillis = 500; 
    
    /**
     * The codec filter and handler are installed before connect() so that the first session
     * already decodes messages into Transfering objects and reports them to this instance.
     */
    private ChronosClient() {
        host=configProvider.getString(ConfigGroup.CHRONOS, ConfigKey.GATE_HOST);
        port=configProvider.getInt(ConfigGroup.CHRONOS, ConfigKey.GATE_PORT);
        log.debug("Creating ChronosClient instance...");
        connector.getFilterChain().addLast("codec",
                new ProtocolCodecFilter(CodecFactory.getInstance()));
        connector.setHandler(this);
        connect();
        log.debug("Creating ChronosClient instance...DONE");
    }
    
    /**
     * Get client instance. Use this method anywhere you what to communicate with chronos.core
     * @param listener
     * @return ChronosClient instance
     */
    public static ChronosClient getInstance(ChronosListener listener) {
        // The instance is created on first use and reused afterwards, so the host, port and
        // connection are fixed by the first call.
        if (instance == null) {
            instance = new ChronosClient();
        }
        log.debug("getInstance");
        // Each call replaces the listener for every holder of the instance, so only the most
        // recent listener receives responses.
        instance.listener = listener;
        return instance;
    }
    
    /**
     * MINA message receive method. Listener is invoked here
     * @param session
     * @param message
     */
    @Override
    public final void messageReceived(IoSession session, Object message) {
        log.debug("messageReceived");
        // Stops the shared timer that DelayedQueryExecutor starts just before writing, so the
        // elapsed time covers one request and response round trip.
        ChronosClient.timer.stop();
        log.debug("query execute in {" + timer.getElapsedMillis() + "}");
        // Error messages are only logged and never reach the listener; any other message is
        // assumed to be a ResponseWrapper.
        if (((Transfering) message).getTransferingEnum() == TransferingEnums.ErrorWrapper) {
            log.error("Received error from gate : {}", message);
            return;
        } else {
            ResponseWrapper rw = (ResponseWrapper) message;
            log.debug("Invoke ChronosListener");
            // The request string is read from the session attribute that the latest sendQuery
            // wrote, so it names the last query sent rather than the one this response answers.
            listener.onResponse(rw, (String) session.getAttribute("query_attr"));
        }
    }

    /**
     * Connect to Chronos gate.core
     */
    private void connect() {
        // Keeps a live session and reconnects only when there is none or it has closed.
        if (session != null && session.isConnected()) {
           return;
        }
        log.debug("Connecting...");
        ConnectFuture cf = connector.connect(new InetSocketAddress(host, port));
        // Waits at most 3000 ms; a connect still pending then is cancelled. If the connection
        // failed, getSession throws and no session is kept, so sendQuery reports it.
        if (!cf.awaitUninterruptibly(3000)) {
            cf.cancel();
        }
        try{
        session = cf.getSession();
        }catch(RuntimeIoException e){
            log.error("Connecting...RuntimeIoException", e);
            session = null;
        }
        log.debug("Connecting...OK");
    }

    /**
     * MINA session open
     */
    @Override
    public final void sessionOpened(IoSession session) {
        log.debug("sessionOpened");
    }

    /**
     * MINA session close
     */
    @Override
    public final void sessionClosed(IoSession session) {
        log.debug("sessionClosed");
    }
    
    /**
     * Send query to Chronos gate.core
     * @param query
     */
    public final void sendQuery(StringWrapper query) {
        // Repeated calls act as a debounce: a query still waiting in its delay is cancelled, so
        // only the last query sent within delayMillis is written.
        connect();
        if (session == null) {
            log.error("No session is active");
            return;
        }
        log.debug("Updating DelayedQueryExecutor...");
        if (this.executor == null) {
            this.executor = new DelayedQueryExecutor(this);
            log.debug("Updating DelayedQueryExecutor...OK");
        } else if (this.executorThread != null) {
            log.debug("Interrupting DelayedQueryExecutor thread...");
            // Interrupting cancels the previous thread only while it sleeps. If it has already
            // written, the interrupt has no effect.
            this.executorThread.interrupt();
        } else {
            log.error("DelayedQueryExecutor thread is null");
        }
        this.executorThread = new Thread(this.executor);
        log.debug("DelayedQueryExecutor thread created");
        // The query is set on the shared executor before the new thread starts, so that thread
        // writes this query.
        this.executor.setQuery(query);
        // Set before the thread starts, so the attribute exists before any response can arrive.
        session.setAttribute("query_attr", query.getStr());
        executorThread.start();
        log.debug("Query initiated");
    }

    /**
     * Exception handling method
     * @param session
     * @param cause
     */
    @Override
    public final void exceptionCaught(final IoSession session, final Throwable cause) {
        log.error("Exception in IOHandler = " + cause.getMessage());
    }
}
