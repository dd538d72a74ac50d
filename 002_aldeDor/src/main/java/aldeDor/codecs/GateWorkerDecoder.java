/*
 * Turns the byte stream into Transfering messages for MINA, over as many calls as the data needs.
 * Each frame is a one-byte tag, a four-byte int total size, the object's header, then its body.
 * Progress is kept in fields between calls: the object built from the tag, the announced size and
 * whether the header has been read. All of them are reset once a message is written out. Returning
 * false makes MINA keep the unread bytes and call again when more arrive.
 */
package aldeDor.codecs;

import aldeDor.TransferingEnums;
import aldeDor.transfering.Transfering;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.Timing;

public class GateWorkerDecoder extends CumulativeProtocolDecoder {

	private final Logger LOG = LoggerFactory.getLogger("ChronosDecoder"); 
	private final Timing TIME = Timing.getInstance();
	/**
	 * Object being decoded; null means the next bytes start a new frame.
	 */
	private Transfering transferObject = null;
	private boolean headerRead = false;
	/**
	 * Header plus body size announced by the frame, read before either part.
	 */
	private int responseSize = 0;
	
	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
			throws Exception {
		LOG.debug("Start decode query");
			// The tag byte plus the size int need 5 bytes; with fewer, nothing is read yet.
			if(transferObject == null && in.remaining() < 5){
				LOG.debug("Invalid in.remaining =  {}", in.remaining());
				return false;
			}
			if(transferObject == null && in.remaining() >= 5){
				TIME.start();
				TransferingEnums enumeric = in.getEnum(TransferingEnums.class);
				LOG.debug("Read transfering enum  : {}",enumeric);				
				transferObject = enumeric.getEnumObject();
				responseSize = in.getInt();
				LOG.debug("Response size  : {}",responseSize);				
			}
			// The header is read only once all of it has arrived; its size comes from the object
			// just built from the tag.
			if(!headerRead && in.remaining() >= transferObject.getHeaderSize() ){
				transferObject.getHeader(in);
				LOG.debug("Read transfering header");				
				headerRead = true;
			}
			// The announced size includes the header, so the bytes still needed are the size minus
			// the header. E.g. a DataInfoCollection of size 76 with a 4-byte header waits for 72
			// more bytes.
			if(headerRead && in.remaining() >= responseSize - transferObject.getHeaderSize()) {
				LOG.debug("Read transfering body");				
				transferObject.getMe(in);
				out.write(transferObject);
				// Clearing the state lets the next call start a new frame. MINA makes that call
				// while true is returned and bytes remain.
				headerRead = false;
				transferObject = null;
				TIME.stop();
				LOG.debug("Decoded in {} ms",TIME.getTimeElapsedMilli());				
				return true;
			}			
		//for transfer mostly more than one buffer
		LOG.debug("doDecode...not sufficient data");
		return false;
	}
}
