/*
 * Writes one Transfering message as a frame the decoder can read: its tag as an ordinal byte, an
 * int total size, then the header and body the object writes itself. The buffer is sized exactly
 * from getTotalSize, so each message's size methods must match the bytes its put methods write.
 */
package aldeDor.codecs;

import aldeDor.transfering.Transfering;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import util.Timing;

public class GateWorkerEncoder implements ProtocolEncoder {
	
	private static final Logger LOG = LoggerFactory.getLogger("ChronosEncoder");
	private final Timing TIME = Timing.getInstance();

	@Override
	public void dispose(IoSession session) throws Exception {

	}

	@Override
	public void encode(IoSession session, Object message,
			ProtocolEncoderOutput out) throws Exception {

		
		LOG.debug("Start encode query");		
		TIME.start();		
		//message must have just one type!
		Transfering response = null;
		
		// A message that is not Transfering is logged and dropped, and nothing is written.
		try{
			response = (Transfering) message;
		}catch(Exception ex){
			LOG.error("Message must implemets Transfering, but message is {}",message.getClass());
			return;
		}
	
		
				
		// 1 byte for the tag and 4 for the size int; e.g. a 20-byte DataRequest gets a 25-byte
		// buffer.
		IoBuffer buffer = IoBuffer.allocate( response.getTotalSize() + 1 + 4);
		
		LOG.info("Putting transfering object {} size = {}",response.getClass(),response.getTotalSize());				
		
		buffer.putEnum(response.getTransferingEnum());
		//object length
		buffer.putInt(response.getTotalSize()); 
		// put header		
		response.putHeader(buffer);
		//put body
		response.putMe(buffer);
	
				
		// Flipping sets the limit at the written end and the position back to 0, so the whole
		// frame is sent.
		buffer.flip();
		TIME.stop();
		LOG.debug("Encoded in {} ms",TIME.getTimeElapsedMilli());
		out.write(buffer);			
	}

}
